/*
 * Runs the entry point on a declaration file with one row plus an attachment. It then reads the
 * PDF back to check the header fields, the row and both embedded files.
 */
package dec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import d205.PdfCreatorTest;

public class MainTest {

   @TempDir
   Path dir;

   @Test
   public void startWritesThePdfOfTheDeclarationFile() throws Exception {
      // pierdere and baza differ from castig, so each attribute must land in its own field.
      Path xml = Files.writeString(dir.resolve("d205.xml"),
            "<declaratie205 d_rec=\"1\" an_r=\"2024\" cif=\"987\" denumire=\"SC Test SRL\" totalPlata_A=\"42\" nume=\"Pop\">"
            + "<rand tip_venit=\"04\" nr_benef=\"2\" castig=\"5000\" pierdere=\"1\" baza=\"4999\" impozit=\"500\"/></declaratie205>");
      Path att = Files.writeString(dir.resolve("anexa.txt"), "anexa");
      Path pdf = dir.resolve("d205.pdf");
      Main.main(new String[] {xml.toString(), pdf.toString(), att.toString()});
      PdfReader r = new PdfReader(pdf.toString());
      AcroFields f = r.getAcroFields();
      // Year 2024 must select layout version P4.0.0.
      assertEquals("2024 987 SC Test SRL 42 Pop D205_P4.0.0", String.join(" ", f.getField("an_r"), f.getField("cif"),
            f.getField("denumire"), f.getField("totalPlata_A"), f.getField("nume"), f.getField("universalCode")));
      String[] rand = {"04", "2", "5000", "1", "4999", "500"};
      for (int j = 0; j < 6; j++) assertEquals(rand[j], f.getField("tip venit" + j));
      // Both the declaration and the third argument are attached under their file names.
      assertEquals(Set.of("d205.xml", "anexa.txt"), PdfCreatorTest.embedded(r));
   }

} //clasa
