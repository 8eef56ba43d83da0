package d205;

import pdf.PdfCreatorRoot;

/**
 * Fabrica de PDF-uri pentru declaratia d205.
 * In rest, este mostenit din PdfCreatorRoot.
 */
public class PdfCreator extends PdfCreatorRoot {

  /**
   * Declaration name passed to initialize together with the version table.
   */
  public static final String DECLARATION_name = "d205";

   // Tabela versiunilor PDF, cate o intrare pe versiune, campuri separate prin spatiu
   private static String[] _dateVersionTable = {"2012-01 P1.8.0 0 2017-01-18",
                                                "2021-01 P2.1.0 1 2022-02-25",
                                                "2023-01 P3.0.0 2 2022-02-25",
                                                "2024-01 P4.0.0 3 2022-02-25",
                                                "2025-01 P5.0.0 4 2026-02-18"
                                               };

   /**
    * Registers this declaration with its version table; each table entry holds four
    * space-separated fields.
    */
   public PdfCreator() {
      initialize(DECLARATION_name,_dateVersionTable);
   } //constructorul

   /**
    * Returns -1; the same value is returned by each Pdf_v class in this package.
    */
   public int getZipOption() {
      return -1;
   }

} //clasa
