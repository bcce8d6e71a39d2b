/*
 * Holds the display label of a field, null until it is set, and writes it into JSON under the key
 * label.
 */
package com.taldevia.applicationmetamodel.model.field;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class MetaModelFieldDisplayProperties {

  private String label = null;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void export(JSONObject aJson) {
    DataTypeToJSONUtil.setString(aJson, "label", getLabel());
  }

}
