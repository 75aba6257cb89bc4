package com.lanreren.reqmanager.data;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Category
 *   <p>
 *   Contains requirements
 *   Implements TreeNode for display in a JTree as part of a RequirementSet
 *  <br>
 *
 */
public class Category implements TreeNode {

  /**
   * Requirements are held in this list rather than as tree children, so the tree stops at the
   * category level.
   */
  private Vector requirements;
  private String name;
  private TreeNode parent;

  /**  Constructor to build an empty, named category */
  public Category(TreeNode parentin, String namein){
    parent = parentin;
    name = namein;
    // Starts with room for 5 requirements and grows by 3, so adding the sixth raises capacity to
    // 8.
    requirements = new Vector(5, 3);
  }

  /**  Constructor to build object from xml file node */
  public Category(TreeNode parentin, Node thiscat){

    DataUtils utils = new DataUtils();

    Element cat = (Element) thiscat;
    parent = parentin;
    name = utils.convertFromXml(cat.getAttribute("Name"));
    requirements = new Vector(5, 3);
    // getElementsByTagName matches every descendant Requirement in document order, so file order
    // becomes list order.
    NodeList reqs = cat.getElementsByTagName("Requirement");
    Requirement req;
    for (int i=0; i<reqs.getLength(); i++){
      req = new Requirement(reqs.item(i));
      requirements.addElement(req);
    }
    System.out.println(requirements.size());
  }

  /** Returns self and all of the self's Requirements as an xml-formatted String */
  public String toXML(){

    DataUtils utils = new DataUtils();

    String xml = "<Category ";
    xml += "Name=\"" + utils.convertForXml(name) + "\">" + System.getProperty("line.separator");
    for (int i=0; i<requirements.size(); i++){
      xml += ((Requirement) requirements.elementAt(i)).toXML();
    }
    xml += "</Category>" + System.getProperty("line.separator");
    return xml;
  }

  /** Returns self and all of the self's Requirements as an xml-formatted String, escaped for HTML */
  public String toXMLHTML(){

    DataUtils utils = new DataUtils();

    String xml = "<Category ";
    xml += "Name=\"" + utils.convertForHTML(name) + "\">" + System.getProperty("line.separator");
    for (int i=0; i<requirements.size(); i++){
      xml += ((Requirement) requirements.elementAt(i)).toXMLHTML();
    }
    xml += "</Category>" + System.getProperty("line.separator");
    return xml;
  }


  /** Returns all of the self's Requirements as a plaintext String */
  public String toText(){
    String eol = System.getProperty("line.separator");
    String text = "";
    text += "**** " + name + " ****" + eol + eol;
    for (int i=0; i<requirements.size(); i++){
      text += ((Requirement) requirements.elementAt(i)).toText();
    }
    return text;
  }


  public Enumeration children(){
    return null;
  }

  public boolean getAllowsChildren(){
    return false;
  }

  public TreeNode getChildAt(int index){
    return null;
  }

  public int getChildCount(){
    return 0;
  }

  public int getIndex(TreeNode treeNode){
    return 0;
  }

  public TreeNode getParent(){
    return parent;
  }

  /**
   * As a leaf with no children, a category shows no expand handle in a JTree; its requirements are
   * reached through getRequirements.
   */
  public boolean isLeaf(){
    return true;
  }

  public void setName(String namein){
    name = namein;
  }

  public String getName(){
    return name;
  }

  public String toString(){
    return name; // this is passed to TreeCellRenderer
  }

  public Requirement addRequirement(){
    // The name comes from the newReqName key and the requirement is appended at the end; the
    // caller gets the same object to edit.
    Requirement req = new Requirement(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("newReqName"));
    requirements.addElement(req);
    return req;
  }

  public void deleteRequirement(Requirement reqin){
    // Requirement does not override equals, so removal is by identity; nothing happens if the
    // object is not in the list.
    requirements.removeElement(reqin);
  }

  /**
   * The live Vector is returned, so changes made through it change this category.
   */
  public Vector getRequirements(){
    return requirements;
  }

  /**
   * A category has no flag of its own: it counts as edited only while one of its requirements is,
   * so an empty category never does.
   */
  public boolean getEdited(){
    for (Iterator reqs = requirements.iterator(); reqs.hasNext(); ) {
      if(((Requirement) reqs.next()).getEdited()){
        return true;
      }
    }
    return false;
  }

  public void setEdited(boolean editedin){
    for (Iterator reqs = requirements.iterator(); reqs.hasNext(); ) {
      ((Requirement) reqs.next()).setEdited(editedin);
    }
  }

}
