/*
 * Holds the three database flags of a field, each with a default, and writes them into a JSON
 * object through DataTypeToJSONUtil.
 */
package com.taldevia.applicationmetamodel.model.field;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class MetaModelFieldDatabaseProperties {

  /**
   * The defaults are nullable true, unique false and indexed false, so a field with no
   * database-properties accepts null and is neither unique nor indexed.
   */
  private boolean nullable = true;

  private boolean unique = false;

  private boolean indexed = false;

  public boolean isNullable() {
    return nullable;
  }

  public void setNullable(boolean nullable) {
    this.nullable = nullable;
  }

  public boolean isUnique() {
    return unique;
  }

  public void setUnique(boolean unique) {
    this.unique = unique;
  }

  public boolean isIndexed() {
    return indexed;
  }

  public void setIndexed(boolean indexed) {
    this.indexed = indexed;
  }

  /**
   * Writes the current values under the keys nullable, unique and indexed.
   */
  public void export(JSONObject aJson) {
    DataTypeToJSONUtil.setBoolean(aJson, "nullable", isNullable());
    DataTypeToJSONUtil.setBoolean(aJson, "unique", isUnique());
    DataTypeToJSONUtil.setBoolean(aJson, "indexed", isIndexed());
  }

}
