/*
 * Holds the right flags of a field and writes them into JSON under the keys visible and editable.
 */
package com.taldevia.applicationmetamodel.model.field;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class MetaModelFieldRightProperties {

  /**
   * Both flags default to true, so a field with no right-properties is visible and editable until
   * a setter turns either one off.
   */
  private boolean visible = true;

  private boolean editable = true;

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isEditable() {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public void export(JSONObject aJson) {
    DataTypeToJSONUtil.setBoolean(aJson, "visible", isVisible());
    DataTypeToJSONUtil.setBoolean(aJson, "editable", isEditable());
  }

}
