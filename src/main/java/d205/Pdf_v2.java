/*
 * Draws the d205 informative declaration into a PDF from an Info object: a header, the payer's
 * identification, a table of income types, the control sum, the declarant block and a version
 * code. createPdf must run setParams, then createDoc, then the drawing steps, then finalizeDoc.
 * The inherited defaults defX, defY, defH, defW and defFontS are set along the way and hold for
 * the calls that follow. Income codes 01 to 29 are tried, and for year 2023 only a fixed subset of
 * them.
 */
package d205;

import dec.Info;

import java.io.PrintWriter;
import java.io.StringWriter;

import pdf.PdfRoot;

public class Pdf_v2 extends PdfRoot { 

   private static String _newLine = System.getProperty("line.separator");

   /**
    * metoda care creeaza efectiv PDF-ul
    * @param d datele
    * @param pdfFile
    * @param xmlFile
    * @param attFile
    */
   public String createPdf(Info d, String pdfFile, String xmlFile, String attFile) {

      setParams(pdfFile, xmlFile, attFile);
      String txt = "";
      try {
         double y   =0;
         double y1  =0;
         double y2  =0;
         double y3  =0;

         String tip_venit = null;

         int j = 0, h = 0;

         txt = createDoc(true);
         // A non-empty text from createDoc is an error message and is returned as is, before
         // anything is drawn.
         if (txt != null && !txt.equals("")) return txt;

         defX = 110;
         defY = 825;
         defH = 13;
         defW = 100;

             defFontS = 8;
         y = drawParag("Agentia Nationala");
         drawParag("de Administrare",113.0);
         drawParag("Fiscala",127.0);
         drawField("luna_r","12",null,null,20.0,0.0,1024);

             defFontS = 12;
         drawParag("DECLARATIE INFORMATIVA ",230.0,y,null,null,128);
         drawParag("privind impozitul retinut la sursa si castigurile/",210.0,null,null,null,128);
         y = drawParag("pierderile realizate, pe beneficiari de venit",220.0,null,null,null,128);

             defFontS = 32;
         drawParag("205",520.0,y,null,null,128);

             defFontS = 10;
         defY -= 20;
         // Shows a blank when d._rec is "0" and an X for any other value.
         y = drawField("d_rec",(d._rec.equals("0")?" ":"X"),50.0,null,20.0,null,15);
         drawParag("Declaratie rectificativa",80.0,y);
         drawParag("Anul",260.0,y);
         drawField("an_r",d._an,290.0,y,40.0,null,15);

             defFontS = 12;
         defY -= 20;
         drawParag("I. DATE DE IDENTIFICARE A PLATITORULUI",50.0,null,null,null,128);
  
             defFontS = 10;
         defX = 50;
         y = drawParag("Cod de Identificare Fiscala");
         drawField("cif",d._cif,200.0,y,350.0,null,15);
         drawParag("Denumire / Nume si Prenume");
         drawField("denumire",d._denumire,null,null,500.0,null,15);
         y = drawParag("Domiciliul fiscal");
         drawField("adresa",d._adresa,null,null,500.0,null,15);
         y = drawParag("Telefon");
         drawField("telefon",d._telefon,100.0,y,200.0,null,15);
         drawParag("Fax",320.0,y);
         drawField("fax",d._fax,350.0,y,200.0,null,15);
         y = drawParag("Mail");
         drawField("mail",d._mail,100.0,y,450.0,null,15);

             defFontS = 12;
         defY -= 50;
         drawParag("II. DATE RECAPITULATIVE",50.0,null,null,null,128);

             defFontS = 10;
         defY -= 10;
         // Column x positions follow from the widths: 50+60=110, 110+80=190, 190+80=270,
         // 270+80=350 and 350+85=435. The loop's fields reuse these x and width pairs, so values
         // sit under their headers.
         y = drawParag("Tip de venit",50.0,null,60.0,null,13);
         drawParag("",50.0,null,60.0,null,14);
         drawParag("   Nr. beneficiari",110.0,y,80.0,null,13);
         y1 = drawParag("       de venit",110.0,null,80.0,null,14);
         drawParag("   Total castig",190.0,y,80.0,null,13);
         drawParag("",190.0,null,80.0,null,14);
         drawParag("  Total pierdere",270.0,y,80.0,null,13);
         drawParag("",270.0,null,80.0,null,14);
         drawParag("Total baza de calcul ",350.0,y,85.0,null,13);
         // Reuses y1 so this second title line shares the row of "de venit".
         drawParag("     a impozitului",350.0,y1,85.0,null,14);
         drawParag("Total impozit retinut",435.0,y,90.0,null,13);
         drawParag("",435.0,null,90.0,null,14);

         for (int i=1; i<=29;i++)
         {
         // pentru anul 2023 se afiseaza doar tipurile de venit de mai jos
         if (d._an.equals("2023") && i!=4 && i!=8 && i!=9 && 
             i!=11 && i!=12 && i!=16 && i!=18 && i!=25 && 
              i!=26 && i!=27 && i!=28) continue;

         // tip venit nu poate fi NULL !
         h=1;
         // Pads to two characters so the key matches: 4 gives "04", and 12 stays "12".
         tip_venit = Integer.toString(i).length()==1 ? "0"+Integer.toString(i) : Integer.toString(i);
         String [] valori1 = null;
         try
         {
            // Index 0 goes to the income type column and indices 1 to 5 go to the totals. Any
            // exception here, such as a null from getValue, leaves valori1 null, and the code is
            // skipped.
            valori1 = d.getValue(tip_venit).split("_");
         }
         catch(Throwable e) {};

         if (valori1!=null){
             // se sare peste randurile cu toate valorile 0
             while(h < valori1.length && valori1[h].equals("0")) h++;
             // Index 0 is never checked. For "04_0_0_0_0_0", h runs to 6, equals the length, and
             // the row is dropped; "04_3_0_0_0_0" stops at 1 and is drawn.
             if (h == valori1.length) continue;

             // j grows only on drawn rows, so the names run tip venit0 to tip venit5, then tip
             // venit6 onward, with no gaps. An array shorter than six parts throws here, and the
             // whole call returns the error text.
             y = drawField("tip venit"+ Integer.toString(j++),valori1[0],50.0,null,60.0,null,15);
             drawField("tip venit"+ Integer.toString(j++),valori1[1],110.0,y,80.0,null,15);
             drawField("tip venit"+ Integer.toString(j++),valori1[2],190.0,y,80.0,null,15);
             drawField("tip venit"+ Integer.toString(j++),valori1[3],270.0,y,80.0,null,15);
             drawField("tip venit"+ Integer.toString(j++),valori1[4],350.0,y,85.0,null,15);
             drawField("tip venit"+ Integer.toString(j++),valori1[5],435.0,y,90.0,null,15);
             }
         }

         defY -= 50;
         y = drawParag("Suma de control",330.0);
         drawField("totalPlata_A",d._sumaControl,420.0,y,130.0,null,15);

             drawParag("Sub sanctiunile aplicate faptei de fals, declar ca datele inscrise in acest formular sunt corecte si complete");
         defY -= 10;
         // y1, y2 and y3 keep the Nume, Prenume and Functia rows so the signature label and box
         // can sit on the first two.
         y1 = drawParag("Nume");
         drawField("nume",d._numeDeclar,100.0,y1,200.0,null,15);
         y2 = drawParag("Prenume");
         drawField("prenume",d._prenumeDeclar,100.0,y2,200.0,null,15);
         y3 = drawParag("Functia");
         drawField("functia",d._functieDeclar,100.0,y3,200.0,null,15);
         drawParag("Semnatura",430.0,y1);
         drawParag("",350.0,y2,200.0,25.0,143);

         defY -= 50;
         y = drawParag("Loc rezervat organului fiscal");
         drawParag("Nr inregistrare",250.0,y,230.0);
         drawParag("Data",430.0,y);

         defY -= 50;

         y = drawParag("Declaratie_Versiune",null,null,130.0,null,0);
         drawField("universalCode","D205_"+d._version,180.0,y,100.0,null,15);

      } catch(Throwable e) {
         // Any failure is returned as the prefix "eroare scriere PDF:" followed by the stack
         // trace, and finalizeDoc is not called.
         StringWriter sw = new StringWriter();
         e.printStackTrace(new PrintWriter(sw));  
         return "eroare scriere PDF: "+sw.toString();
      }
      return finalizeDoc();
   } //public String createPdf


   public int getZipOption() {
      return -1;
   }
} //class
