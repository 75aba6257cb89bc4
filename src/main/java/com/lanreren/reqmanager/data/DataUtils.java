package com.lanreren.reqmanager.data;

/**
 *  DataUtils
 *   <p>
 *   Converts user text for the xml data file, the HTML export and the text export
 *  <br>
 *
 */
public class DataUtils {

  /**
   * Escapes &amp; &lt; &gt; and &quot;, and writes every character above 127 as a numeric
   * character reference, so the file reads back the same whatever encoding it was written in.
   */
  public String convertForXml(String text){
    StringBuilder xml = new StringBuilder();
    text.codePoints().forEach(c -> {
      switch (c) {
        case '&': xml.append("&amp;"); break;
        case '<': xml.append("&lt;"); break;
        case '>': xml.append("&gt;"); break;
        case '"': xml.append("&quot;"); break;
        default:
          if (c > 127) {
            xml.append("&#").append(c).append(';');
          } else {
            xml.append((char) c);
          }
      }
    });
    return xml.toString();
  }

  /** Text read from the data file: the parser has already resolved every reference. */
  public String convertFromXml(String text){
    return text;
  }

  /**
   * Text for the xml that htmltransform.xsl turns into HTML; the stylesheet keeps line breaks.
   */
  public String convertForHTML(String text){
    return convertForXml(text);
  }

  /** Line breaks become the platform's line separator. */
  public String convertForText(String text){
    return text.replaceAll("\r\n|\r|\n", System.getProperty("line.separator"));
  }

}
