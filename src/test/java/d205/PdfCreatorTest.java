/*
 * Checks the d205 PDF builder end to end. For each declaration year it writes a PDF, reopens it,
 * and reads back form fields and embedded file names. It also checks that each failure comes back
 * as returned text. Declarations are built in memory, so the XML file only serves as the
 * attachment.
 */
package d205;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dec.Info;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNameTree;
import com.lowagie.text.pdf.PdfReader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PdfCreatorTest {

   @TempDir
   Path dir;

   /**
    * numele fisierelor atasate PDF-ului
    */
   public static Set<String> embedded(PdfReader r) {
      // Follows the catalog's Names dictionary to its EmbeddedFiles name tree, whose keys are the
      // attachment names.
      return PdfNameTree.readTree(r.getCatalog().getAsDict(PdfName.NAMES).getAsDict(PdfName.EMBEDDEDFILES)).keySet();
   }

   private static Info info(String an, String... randuri) {
      Info d = new Info();
      d._rec = "1";
      d._an = an;
      d._cif = "123";
      d._denumire = "SC Test SRL";
      d._sumaControl = "9";
      // Each row is stored under its first two characters, its income type.
      for (String r : randuri) d.setValue(r.substring(0, 2), r);
      return d;
   }

   @Test
   public void eachYearGetsItsLayout() throws Exception {
      // an, versiunea, tipurile de venit afisate
      String[][] cazuri = {{"2023", "P3.0.0", "04"}, {"2024", "P4.0.0", "04 29"},
                           {"2025", "P5.0.0", "04 29 30"}, {"2026", "P5.0.0", "01 04 29 30"}};
      String xml = Files.writeString(dir.resolve("d205.xml"), "<d/>").toString();
      for (String[] c : cazuri) {
         String pdf = dir.resolve(c[0] + ".pdf").toString();
         Info d = info(c[0], "30_3_9_0_9_2", "01_1_10_0_10_1", "08_0_0_0_0_0", "04_2_5000_0_5000_500", "29_1_7_0_7_1");
         assertEquals("", new PdfCreator().createPdf(d, pdf, xml, null));
         PdfReader r = new PdfReader(pdf);
         AcroFields f = r.getAcroFields();
         assertEquals("D205_" + c[1], f.getField("universalCode"));
         assertEquals(c[0], f.getField("an_r"));
         assertEquals("X", f.getField("d_rec"));
         assertEquals("SC Test SRL", f.getField("denumire"));
         assertEquals("9", f.getField("totalPlata_A"));
         List<String> tipuri = new ArrayList<String>();
         // Each shown row takes six consecutive fields, tip venit j to j+5. Stepping j by 6 from 0
         // reads every row's type until a field is missing.
         for (int j = 0; f.getField("tip venit" + j) != null; j += 6) tipuri.add(f.getField("tip venit" + j));
         assertEquals(List.of(c[2].split(" ")), tipuri, c[0]);
         // k is the 04 row's first field; for 2025 the list 04 29 30 gives k = 0.
         int k = 6 * tipuri.indexOf("04");
         assertEquals("2 5000 0 5000 500", String.join(" ", f.getField("tip venit" + (k + 1)), f.getField("tip venit" + (k + 2)),
               f.getField("tip venit" + (k + 3)), f.getField("tip venit" + (k + 4)), f.getField("tip venit" + (k + 5))));
         // A null attachment path leaves only the XML file embedded.
         assertEquals(Set.of("d205.xml"), embedded(r));
         r.close();
      }
   }

   @Test
   public void errorsAreReturnedAsText() throws Exception {
      String xml = Files.writeString(dir.resolve("d205.xml"), "<d/>").toString();
      String pdf = dir.resolve("d205.pdf").toString();
      PdfCreator c = new PdfCreator();
      // The PDF path lies in a directory that does not exist, so opening the document fails.
      assertTrue(c.createPdf(info("2025"), dir.resolve("nu/d205.pdf").toString(), xml, null).startsWith("eroare creare PDF"));
      // 2011 precedes every version entry, and 2015 and 2022 map to layouts reported as missing.
      // The last call has a three-field row, which must fail while writing.
      assertTrue(c.createPdf(info("2011"), pdf, xml, null).startsWith("nu exista versiune PDF d205"));
      assertTrue(c.createPdf(info("2015"), pdf, xml, null).startsWith("nu exista macheta d205.Pdf_v0"));
      assertTrue(c.createPdf(info("2022"), pdf, xml, null).startsWith("nu exista macheta d205.Pdf_v1"));
      assertTrue(c.createPdf(info("2025", "04_2_5000"), pdf, xml, null).startsWith("eroare scriere PDF"));
   }

} //clasa
