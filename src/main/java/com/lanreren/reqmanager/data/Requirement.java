/*
 * Holds one requirement's text fields, test flag and level, plus three state flags that this code
 * only stores and returns for callers. A requirement is built either by the name-only constructor,
 * which gives empty strings, the first level from the GUI resource bundle and marks it new, or
 * from a Requirement element of a data file, whose attributes and first text child fill the
 * fields. toXML writes the same attributes and text that the element constructor reads. toXMLHTML
 * and toText render the same fields for display.
 */
package com.lanreren.reqmanager.data;

import java.util.ResourceBundle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 *  Requirement
 *   <p>
 *   Requirements are aggregated by Category objects
 *   See classes RequirementSet and Category for a complete understanding of this class
 *  <br>
 *
 */
public class Requirement {


  private String name;
  private String description;
  private String ID;
  private String testID;
  private boolean testable;
  private String level;

  private boolean frameConstructed; //used for ensuring frameConstructed is only run once per object
  private boolean edited;
  /**
   * True only for requirements built by the name-only constructor; those loaded from a file start
   * false until setIsNew changes it.
   */
  private boolean newreq;


  /** Constructor - builds a new, empty requirement */
  public Requirement(String namein){
    name = namein;
    description = "";
    ID = "";
    testID = "";
    testable = false;
    // The level is bundle text, and toXML writes it unconverted, so the saved Level attribute is
    // exactly this string.
    level = ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("level1");
    frameConstructed = false;
    edited = false;
    newreq = true;
  }

  /** Constructor - data file --> data object */
  public Requirement (Node thisreq){


    DataUtils utils = new DataUtils();

    Element req = (Element) thisreq;
    //name
    this.name = utils.convertFromXml(req.getAttribute("Name"));
    //ID
    ID = utils.convertFromXml(req.getAttribute("ID"));
    //testID
    testID = utils.convertFromXml(req.getAttribute("TestID"));
    //Level
    level = req.getAttribute("Level");
    //Testable
    if ("true".equals(req.getAttribute("Testable"))) {
      // Only the exact string "true" sets the flag; a missing attribute reads as an empty string,
      // so it gives false, as "TRUE" would.
      this.testable = true;
    }else{
      this.testable = false;
    }

    //description
    description = "";
    // The first child is cast to Text, so a first child of another node type, such as a comment,
    // throws ClassCastException; no child leaves the description empty.
    Text thedescrip = (Text) req.getFirstChild();
    if (thedescrip !=null) { // test again for child, since initialized to ""
      String descriptext = thedescrip.getNodeValue();
      if (descriptext != null) { // test again in case it's empty
        description = utils.convertFromXml(descriptext);
      }
    }

    frameConstructed = false;
    // Loaded requirements start unedited, so Category.getEdited reports a change only after a
    // caller sets edited.
    edited = false;
    newreq = false;
  }


  /** Returns self as an xml-formatted String */
  public String toXML(){

    DataUtils utils = new DataUtils();

    String xml = "<Requirement ";
    xml += "Name=\"" + utils.convertForXml(name) + "\" ";
    xml += "ID=\"" + utils.convertForXml(ID) + "\" ";
    xml += "TestID=\"" + utils.convertForXml(testID) + "\" ";
    // Level skips convertForXml, as the element constructor skips convertFromXml when reading it.
    xml += "Level=\"" + level + "\" ";
    // String.valueOf gives "true" or "false", the exact form the element constructor tests for on
    // reading back.
    xml += "Testable=\"" + String.valueOf(testable) + "\" >";
    xml += utils.convertForXml(description);
    xml +="</Requirement>" + System.getProperty("line.separator");

    return xml;
  }

  /** Returns self as an xml-formatted String, escaped for HTML */
  public String toXMLHTML(){

    DataUtils utils = new DataUtils();

    // Same layout as toXML, but the strings other than level pass through convertForHTML;
    // RequirementSet.toXMLHTML collects this output and runs it through its stylesheet.
    String xml = "<Requirement ";
    xml += "Name=\"" + utils.convertForHTML(name) + "\" ";
    xml += "ID=\"" + utils.convertForHTML(ID) + "\" ";
    xml += "TestID=\"" + utils.convertForHTML(testID) + "\" ";
    xml += "Level=\"" + level + "\" ";
    xml += "Testable=\"" + String.valueOf(testable) + "\" >";
    xml += utils.convertForHTML(description);
    xml +="</Requirement>" + System.getProperty("line.separator");
    return xml;
  }

  /** Returns self as plaintext string */
  public String toText(){
    DataUtils utils = new DataUtils();
    String eol = System.getProperty("line.separator");
    String text = "";
    text += "==== " + name + " ====" + eol + eol;
    text += utils.convertForText(description) + eol + eol;
    text += ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ID") + " " + ID + eol;
    text += ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Testid") + " " + testID + eol;
    text += ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Testable") + ": " + testable + eol;
    // The three line ends after the level separate this block from the next requirement in
    // Category.toText.
    text += ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Level") + ": "+ level + eol + eol + eol;
    return text;
  }

  public void setName(String namein){
    name = namein;
  }
  public String getName(){
    return name;
  }

  public void setID(String idin){
    ID = idin;
  }
  public String getID(){
    return ID;
  }

  public void setDescription(String descriptionin){
    description = descriptionin;
  }
  public String getDescription(){
    return description;
  }

  public void setTestID(String testidin){
    testID = testidin;
  }
  public String getTestID(){
    return testID;
  }

  public void setLevel(String levelin){
    level = levelin;
  }
  public String getLevel(){
    return level;
  }

  public void setTestable(boolean testablein){
    testable = testablein;
  }
  public boolean getTestable(){
    return testable;
  }

  public String toString(){
    return name;
  }

  public boolean getFrameConstructed(){
    return frameConstructed;
  }
  public void setFrameConstructed(boolean constructedin){
    frameConstructed = constructedin;
  }

  public boolean getEdited(){
    return edited;
  }
  public void setEdited(boolean editedin){
    edited = editedin;
  }

  public boolean getIsNew(){
    return newreq;
  }
  public void setIsNew(boolean newreqin){
    newreq = newreqin;
  }

}
