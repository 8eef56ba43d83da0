package pdf;

import dec.Info;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;

/**
 * Baza machetelor PDF: documentul, cursorul (defX, defY, defW, defH, defFontS),
 * textele si campurile formularului, fisierele atasate.
 */
public abstract class PdfRoot {

   /**
    * Defaults used when a draw argument is null; defY moves down after each draw.
    */
   public double defX, defY, defW, defH, defFontS;

   private String _pdfFile, _xmlFile, _attFile;
   private Document _doc;
   private PdfWriter _writer;

   /**
    * metoda care creeaza efectiv PDF-ul; intoarce "" sau textul erorii
    */
   public abstract String createPdf(Info d, String pdfFile, String xmlFile, String attFile);

   public void setParams(String pdfFile, String xmlFile, String attFile) {
      _pdfFile = pdfFile;
      _xmlFile = xmlFile;
      _attFile = attFile;
   }

   /**
    * deschide documentul A4 (portret pentru true); intoarce "" sau textul erorii
    */
   public String createDoc(boolean portrait) {
      try {
         _doc = new Document(portrait ? PageSize.A4 : PageSize.A4.rotate());
         // Fails, and the error comes back as text, when the PDF's folder does not exist.
         _writer = PdfWriter.getInstance(_doc, new FileOutputStream(_pdfFile));
         _doc.open();
         return "";
      } catch(Exception e) {
         return "eroare creare PDF: "+e;
      }
   }

   /**
    * ataseaza declaratia (si atasamentul, daca exista) si inchide documentul;
    * intoarce "" sau textul erorii
    */
   public String finalizeDoc() {
      try {
         // Attachments must be added before close, which writes the file.
         attach(_xmlFile);
         // A null or empty name means there is no second attachment.
         if (_attFile != null && !_attFile.equals("")) attach(_attFile);
         _doc.close();
         return "";
      } catch(Exception e) {
         return "eroare finalizare PDF: "+e;
      }
   }

   private void attach(String file) throws IOException {
      String nume = new File(file).getName();
      // Attached under its file name alone, without the folder.
      _writer.addFileAttachment(nume, null, file, nume);
   }

   public double drawParag(String text) throws IOException {
      // The overloads pass null for every default and flags 0: no borders, regular font.
      return drawParag(text, null, null, null, null, 0);
   }

   public double drawParag(String text, Double x) throws IOException {
      return drawParag(text, x, null, null, null, 0);
   }

   public double drawParag(String text, Double x, Double y) throws IOException {
      return drawParag(text, x, y, null, null, 0);
   }

   public double drawParag(String text, Double x, Double y, Double w) throws IOException {
      return drawParag(text, x, y, w, null, 0);
   }

   /**
    * scrie textul in caseta (x, y, w, h); null inseamna valoarea implicita
    */
   public double drawParag(String text, Double x, Double y, Double w, Double h, int flags) throws IOException {
      return draw(null, text, x, y, w, h, flags);
   }

   /**
    * camp de formular cu numele si valoarea date, in caseta (x, y, w, h)
    */
   public double drawField(String name, String value, Double x, Double y, Double w, Double h, int flags) throws IOException {
      return draw(name, value, x, y, w, h, flags);
   }

   /**
    * caseta se intinde de la y in jos pana la y - h; flags: 1, 2, 4, 8 marginile de sus, jos,
    * stanga, dreapta, 128 bold, 1024 camp ascuns. Muta defY pe randul urmator si intoarce y-ul folosit.
    */
   private double draw(String name, String text, Double x, Double y, Double w, Double h, int flags) throws IOException {
      double x0 = x == null ? defX : x;
      double y0 = y == null ? defY : y;
      double w0 = w == null ? defW : w;
      double h0 = h == null ? defH : h;
      PdfContentByte cb = _writer.getDirectContent();
      // The low four bits select borders; bit i draws margini[i].
      if ((flags & 15) != 0) {
         // PDF y grows upward, so the box runs from y0 down to y0 - h0: y0 = 800, h0 = 20 spans
         // 800 to 780.
         double[][] margini = {{x0, y0, x0 + w0, y0}, {x0, y0 - h0, x0 + w0, y0 - h0},
                               {x0, y0, x0, y0 - h0}, {x0 + w0, y0, x0 + w0, y0 - h0}};
         cb.setLineWidth(0.5f);
         for (int i = 0; i < 4; i++) {
            if ((flags & (1 << i)) == 0) continue;
            cb.moveTo((float)margini[i][0], (float)margini[i][1]);
            cb.lineTo((float)margini[i][2], (float)margini[i][3]);
         }
         // One stroke draws all selected border segments.
         cb.stroke();
      }
      BaseFont bf = BaseFont.createFont((flags & 128) != 0 ? BaseFont.HELVETICA_BOLD : BaseFont.HELVETICA,
                                        BaseFont.CP1252, false);
      if (name == null) {
         cb.beginText();
         cb.setFontAndSize(bf, (float)defFontS);
         // The baseline sits 2 points in from the left edge and 3 above the bottom edge.
         cb.setTextMatrix((float)x0 + 2, (float)(y0 - h0) + 3);
         cb.showText(text);
         cb.endText();
      } else {
         // Rectangle takes the lower-left then the upper-right corner.
         TextField tf = new TextField(_writer, new Rectangle((float)x0, (float)(y0 - h0), (float)(x0 + w0), (float)y0), name);
         tf.setFont(bf);
         tf.setFontSize((float)defFontS);
         if (text != null) tf.setText(text);
         if ((flags & 1024) != 0) tf.setVisibility(TextField.HIDDEN);
         _writer.addAnnotation(tf.getTextField());
      }
      // The next call without y starts at this box's bottom, e.g. 780 in the example above.
      defY = y0 - h0;
      return y0;
   }

} //clasa
