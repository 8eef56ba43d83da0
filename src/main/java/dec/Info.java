package dec;

import java.util.HashMap;

/**
 * Datele unei declaratii: campurile antetului si valorile pastrate pe chei
 * (la d205, cheia este tipul de venit, iar valoarea randul recapitulativ).
 */
public class Info {

   public String _rec, _an, _cif, _denumire, _adresa, _telefon, _fax, _mail, _sumaControl;
   public String _numeDeclar, _prenumeDeclar, _functieDeclar, _version;

   private HashMap<String, String> _values = new HashMap<String, String>();

   /**
    * pastreaza valoarea sub cheia data
    */
   public void setValue(String key, String value) {
      // A second value under the same key replaces the first, so only the last row of each income
      // type is kept.
      _values.put(key, value);
   }

   /**
    * valoarea pastrata sub cheia data, null daca nu exista
    */
   public String getValue(String key) {
      return _values.get(key);
   }

} //clasa
