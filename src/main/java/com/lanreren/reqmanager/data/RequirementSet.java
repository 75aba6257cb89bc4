package com.lanreren.reqmanager.data;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.tree.TreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 *  RequirementSet
 *   <p>
 *   Display and hierarchical object representation for requirement sets
 *
 *   Building Requirement Manager objects, we have a simple system for aggregating data objects.
 *   A requirements "set" is composed of many categories, which in turn are composed of many requirements.
 *
 *   Likewise, when outputting our data to an xml-formatted text file, our data
 *   files read similarly:
 *
 *      RequirementSet
 *       Category (maybe more than one Category per RequirementSet)
 *         Requirement (maybe more than one Requirement per Category)
 *           <description>
 *         Requirement...
 *      Category...
 *
 *   In Requirement Manager, objects are named like their data file counterparts:
 *
 *     RequirementSet
 *       Category
 *         Requirement
 *         ...
 *       Category
 *       ...
 *     RequirementSet...
 *
 * <br>
 *
*/
public class RequirementSet implements TreeNode {

  private Vector categories;
  private String name;
  private String author;
  private String company;
  private String projectID;
  private String description;

  private boolean frameConstructed; // controls that reqframeconstruct happens only once per object
  private boolean edited;


  /** Constructor - builds a new set with the default categories */
  public RequirementSet(){
    name = ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("defaultRequirementsName");
    author = "";
    company = "";
    projectID = "";
    description = "";
    categories = new Vector(4, 4);
    // A new set always starts with four empty categories, named by defaultCatName1 to
    // defaultCatName4 in that order.
    Category fun= new Category(this, ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("defaultCatName1"));
    Category per = new Category(this, ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("defaultCatName2"));
    Category gui = new Category(this, ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("defaultCatName3"));
    Category tec = new Category(this, ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("defaultCatName4"));
    categories.addElement(fun);
    categories.addElement(per);
    categories.addElement(gui);
    categories.addElement(tec);
    // Marked edited so a brand-new set counts as edited before any requirement changes.
    edited = true;
  }

  /** Constructor - data file --> data object */
  public RequirementSet(String datafile) throws ParserConfigurationException, SAXException, IOException {

    categories = new Vector(4, 4);
    DataUtils utils = new DataUtils();
    Category cat;

    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // do not resolve external entities or DTDs from the data file
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // load-external-dtd is an Apache parser feature; if the parser in use does not recognise one
    // of these features, setFeature throws ParserConfigurationException, which this constructor
    // passes on.
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    DocumentBuilder parser = factory.newDocumentBuilder();
    new FileInputStream(datafile).close();
    // The file itself is parsed, so a name such as "plan#1.req" is not read as a URI; parse and
    // I/O failures leave the constructor by exception, so no partial set is returned.
    Document doc = parser.parse(new File(datafile));
    // getAttribute returns an empty string for a missing attribute, so absent header fields load
    // as empty.
    name = utils.convertFromXml(doc.getDocumentElement().getAttribute("Name"));
    author = utils.convertFromXml(doc.getDocumentElement().getAttribute("Author"));
    company = utils.convertFromXml(doc.getDocumentElement().getAttribute("Company"));

    projectID = utils.convertFromXml(doc.getDocumentElement().getAttribute("ProjectID"));

    description = "";
    // The file must contain a Description element whose first child is text or nothing; a file
    // without one is not a requirement set. Only the first Description in the document is used.
    if (doc.getElementsByTagName("Description").item(0) == null) {
      throw new SAXException("No Description element: not a requirement set");
    }
    Text thetext = (Text) doc.getElementsByTagName("Description").item(0).getFirstChild();
    if(thetext != null){   // test again for child node, since initialized to ""
      String reqsetdescrip = thetext.getNodeValue();
      if(reqsetdescrip != null){  // test again in case string is empty
        description = utils.convertFromXml(reqsetdescrip);
      }
    }else {
      description = "";
    }
    // This searches the whole document, so Category elements at any depth are loaded, in document
    // order.
    NodeList cats = doc.getElementsByTagName("Category");
    for (int i = 0; i<cats.getLength(); i++){
        cat = new Category(this,cats.item(i));
        categories.addElement(cat);
    }
    // edited is left false, so a freshly loaded set reports edited only after something changes.
    frameConstructed = false;
  }


  /** Returns the RequirementSet as an xml-formatted String */
  public String toXML(){

    DataUtils utils = new DataUtils();

    // The header declares iso-8859-1, so this text must be written out in that encoding to read
    // back correctly.
    String xml = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>" + System.getProperty("line.separator");
    xml += "<RequirementSet";
    xml += " Name=\"" + utils.convertForXml(name) + "\"" + " Author=\"" + utils.convertForXml(author) + "\"" + " Company=\"" + utils.convertForXml(company) + "\"" +
    " ProjectID=\"" + utils.convertForXml(projectID) + "\">" + System.getProperty("line.separator");
    // write out top-level description
    xml +="<Description>" + utils.convertForXml(description) + "</Description>" + System.getProperty("line.separator");
    // write out each category's requirements
    for (int i=0; i<categories.size(); i++){
      xml += ((Category) categories.elementAt(i)).toXML();
    }
    xml += "</RequirementSet>" + System.getProperty("line.separator");
    return xml;
  }


  /** Returns the RequirementSet as HTML, transformed from its xml form; null on failure */
  public String toXMLHTML(){

    DataUtils utils = new DataUtils();

    // Builds the same structure as toXML but with convertForHTML escaping, then runs it through
    // the htmltransform.xsl stylesheet.
    String xml = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>" + System.getProperty("line.separator");
    xml += "<RequirementSet";
    xml += " Name=\"" + utils.convertForHTML(name) + "\"" + " Author=\"" + utils.convertForHTML(author) + "\"" + " Company=\"" + utils.convertForHTML(company) + "\"" +
    " ProjectID=\"" + utils.convertForHTML(projectID) + "\">" + System.getProperty("line.separator");
    // write out top-level description
    xml +="<Description>" + utils.convertForHTML(description) + "</Description>" + System.getProperty("line.separator");
    // write out each category's requirements
    for (int i=0; i<categories.size(); i++){
      xml += ((Category) categories.elementAt(i)).toXMLHTML();
    }
    xml += "</RequirementSet>" + System.getProperty("line.separator");

    //Transform the xml using the bundled xsl stylesheet

    String xmltoreturn = null;
    try {
        TransformerFactory transfact = TransformerFactory.newInstance();

        // Use the TransformerFactory to instantiate a Transformer that will work with
        // the stylesheet you specify.

        Transformer trans = transfact.newTransformer(new StreamSource(this.getClass().getResourceAsStream("/com/lanreren/reqmanager/file/resources/htmltransform.xsl")));

        DocumentBuilder parser = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // The built string is parsed back into a DOM for the transformer as characters, so no
        // encoding comes between; content that is not well-formed ends here with SAXException.
        Document doc = parser.parse(new InputSource(new StringReader(xml)));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        trans.transform(new DOMSource(doc), new StreamResult(out));
        xmltoreturn = out.toString();
        out.close();

    } catch (IOException ie ) {
        ie.printStackTrace ();
    } catch (TransformerConfigurationException tcex ) {
        tcex.printStackTrace ();
    } catch (ParserConfigurationException pex) {
        pex.printStackTrace();
    } catch (SAXException saex) {
        saex.printStackTrace();
    } catch (TransformerException tex) {
        tex.printStackTrace();
    }
    // Every checked failure is printed and swallowed, so callers must handle a null result.
    return xmltoreturn;
  }



  /** Returns all of the RequirementSet's Categories and Requirements as a plaintext String */
  public String toText(){
    DataUtils utils = new DataUtils();
    String eol = System.getProperty("line.separator");
    String text = "";
    text += name + eol;
    text += ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Author") + " " + author + eol;
    text += ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Company") + " " + company + eol;
    text += ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ProjectID") + " " + projectID + eol + eol;
    text += utils.convertForText(description) + eol + eol + eol;
    for (int i=0; i<categories.size(); i++){
      text += ((Category) categories.elementAt(i)).toText();
    }
    return text;
  }


  public Enumeration children(){
    return categories.elements();
  }

  public boolean getAllowsChildren(){
    return true;
  }

  public TreeNode getChildAt(int index){
    // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException; getCategory returns null
    // instead.
    return (TreeNode) categories.elementAt(index);
  }

  public int getChildCount(){
    return categories.size();
  }

  public int getIndex(TreeNode treeNode){
    // Returns -1 for a node that is not one of these categories.
    return categories.indexOf(treeNode);
  }

  /**
   * The set is always the root of the tree.
   */
  public TreeNode getParent(){
    return null;
  }

  public boolean isLeaf(){
    return false;
  }

  public void setName(String namein){
    name = namein;
  }

  public String getName(){
    return name;
  }

  public void setAuthor(String authorin){
    author = authorin;
  }

  public String getAuthor(){
    return author;
  }

  public void setCompany(String companyin){
    company = companyin;
  }

  public String getCompany(){
    return company;
  }

  public void setProjectID(String projectidin){
    projectID = projectidin;
  }

  public String getProjectID(){
    return projectID;
  }

  public void setDescription(String descripin){
    description = descripin;
  }

  public String getDescription(){
    return description;
  }

  public void setFrameConstructed(boolean conin){
    frameConstructed = conin;
  }

  public boolean getFrameConstructed(){
    return frameConstructed;
  }

  public String toString(){
    return name ; // this is passed to TreeCellRenderer
  }

  public Category getCategory(int cat){
    // The valid range is 0 to size-1; with four categories, indices 0 to 3 return a category,
    // while 4 or -1 return null.
    if(cat<=categories.size()-1 && cat>=0 ) {
      return (Category) categories.elementAt(cat);
    } else {
      return null;
    }
  }

  public boolean getEdited(){
    // The set's own flag is checked first; otherwise any edited requirement in any category makes
    // the whole set edited.
    if (edited) {
      return true;
    }else{
      for (Iterator cats = categories.iterator(); cats.hasNext(); ) {
        if(((Category) cats.next()).getEdited()){
          return true;
        }
      }
    }
    return false;
  }

  public void setEdited(boolean editedin){
    // Setting the flag here also sets it on every requirement in every category.
    edited = editedin;
    for (Iterator cats = categories.iterator(); cats.hasNext(); ) {
      ((Category) cats.next()).setEdited(editedin);
    }
  }

}
