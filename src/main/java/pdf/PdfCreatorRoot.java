package pdf;

import dec.Info;

/**
 * Baza fabricilor de PDF: alege din tabela versiunilor macheta pentru perioada
 * declaratiei si o ruleaza.
 */
public class PdfCreatorRoot {

   private String _name;
   private String[] _versionTable;

   /**
    * numele declaratiei si tabela versiunilor ("YYYY-MM versiune index data" pe intrare)
    */
   public void initialize(String name, String[] versionTable) {
      _name = name;
      _versionTable = versionTable;
   }

   /**
    * creeaza PDF-ul cu macheta ultimei intrari care incepe cel tarziu in luna 12 a anului
    * declaratiei; intoarce "" sau textul erorii
    */
   public String createPdf(Info d, String pdfFile, String xmlFile, String attFile) {
      // Year 2024 gives "2024-12"; the fixed-width "YYYY-MM" form makes string order match date
      // order.
      String perioada = d._an + "-12";
      String[] intrare = null;
      // The last matching entry wins, so the table must list periods in ascending order.
      for (String v : _versionTable) {
         String[] campuri = v.split(" ");
         if (campuri[0].compareTo(perioada) <= 0) intrare = campuri;
      }
      if (intrare == null) return "nu exista versiune PDF "+_name+" pentru perioada "+perioada;
      d._version = intrare[1];
      // E.g. name "d205" and index "5" give class "d205.Pdf_v5", which needs a no-argument
      // constructor.
      String clasa = _name + ".Pdf_v" + intrare[2];
      try {
         PdfRoot pdf = (PdfRoot)Class.forName(clasa).getDeclaredConstructor().newInstance();
         return pdf.createPdf(d, pdfFile, xmlFile, attFile);
      } catch(ReflectiveOperationException e) {
         return "nu exista macheta "+clasa+" pentru perioada "+perioada;
      }
   }

} //clasa
