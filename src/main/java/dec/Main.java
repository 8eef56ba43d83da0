/*
 * Reads a declaration XML file into an Info, hands it to the d205 PDF builder and prints the
 * written PDF path. The root element's attributes fill the header fields, and each child element
 * becomes one summary row. A parse failure, or non-empty error text from the builder, ends the
 * process with exit status 1.
 */
package dec;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Pornirea: citeste declaratia d205 din fisierul XML si scrie PDF-ul ei.
 * Utilizare: <declaratie.xml> <fisier.pdf> [atasament]
 */
public class Main {

   public static void main(String[] args) {
      if (args.length < 2 || args.length > 3) {
         System.err.println("utilizare: <declaratie.xml> <fisier.pdf> [atasament]");
         System.exit(1);
      }
      Info d = new Info();
      try {
         // DOM getAttribute returns "" for an absent attribute, so missing header data is stored
         // as an empty string rather than null.
         Element r = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0])).getDocumentElement();
         d._rec = r.getAttribute("d_rec");
         d._an = r.getAttribute("an_r");
         d._cif = r.getAttribute("cif");
         d._denumire = r.getAttribute("denumire");
         d._adresa = r.getAttribute("adresa");
         d._telefon = r.getAttribute("telefon");
         d._fax = r.getAttribute("fax");
         d._mail = r.getAttribute("mail");
         d._sumaControl = r.getAttribute("totalPlata_A");
         d._numeDeclar = r.getAttribute("nume");
         d._prenumeDeclar = r.getAttribute("prenume");
         d._functieDeclar = r.getAttribute("functia");
         // fiecare element copil este un rand recapitulativ, pastrat sub tipul de venit
         for (Node n = r.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Text and comment nodes between the rows are skipped.
            if (!(n instanceof Element)) continue;
            Element e = (Element)n;
            // A later row with the same tip_venit replaces the earlier one. The value joins six
            // attributes with underscores: 04, 2, 5000, 1, 4999, 500 gives 04_2_5000_1_4999_500.
            d.setValue(e.getAttribute("tip_venit"), String.join("_", e.getAttribute("tip_venit"),
                  e.getAttribute("nr_benef"), e.getAttribute("castig"), e.getAttribute("pierdere"),
                  e.getAttribute("baza"), e.getAttribute("impozit")));
         }
      } catch(Exception e) {
         System.err.println("eroare citire declaratie: "+e);
         System.exit(1);
      }
      // With only two arguments, the attachment path is passed as null.
      String txt = new d205.PdfCreator().createPdf(d, args[1], args[0], args.length > 2 ? args[2] : null);
      if (!txt.equals("")) {
         System.err.println(txt);
         System.exit(1);
      }
      System.out.println(args[1]);
   } //main

} //clasa
