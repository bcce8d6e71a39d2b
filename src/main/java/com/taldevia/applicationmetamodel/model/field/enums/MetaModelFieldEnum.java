/*
 * An enum field whose allowed values come either from a Java enum class or from an explicit list
 * of named values, depending on which constructor is used. The class form leaves the value map
 * empty. The list form leaves source null. format chooses its output by whether source is set.
 * export writes whichever of source and values is present.
 */
package com.taldevia.applicationmetamodel.model.field.enums;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetaModelFieldEnum extends MetaModelField {

	private final Class<? extends Enum<?>> source;
	/**
	 * The TreeMap is keyed by value name, so values come out in name order in format and export. A
	 * later value whose name repeats an earlier one replaces it.
	 */
	private final TreeMap<String,MetaModelFieldEnumValue> values = new TreeMap<>();

	/**
	 * Constructor
	 * 
	 * @param anEntity
	 * @param anOrder
	 * @param aName
	 * @param aSource
	 */
	public MetaModelFieldEnum(MetaModelEntity anEntity, Integer anOrder, String aName, Class<? extends Enum<?>> aSource) {
		super(anEntity, anOrder, aName, FieldType.ENUM);

		source = aSource;
	}

	/**
	 * Constructor
	 * 
	 * @param anEntity
	 * @param anOrder
	 * @param aName
	 * @param aValues
	 */
	public MetaModelFieldEnum(MetaModelEntity anEntity, Integer anOrder, String aName, ArrayList<MetaModelFieldEnumValue> aValues) {
		super(anEntity, anOrder, aName, FieldType.ENUM);

		source = null;

		// A null or empty list leaves the map empty, so export writes no values key.
		if (!CollectionUtil.isEmptyOrNull(aValues)) {

			for (MetaModelFieldEnumValue aValue : aValues) {
				values.put(aValue.getName(), aValue);
			}

		}

	}

	/**
	 * @return the source
	 */
	public Class<? extends Enum<?>> getSource() {
		return source;
	}

	/**
	 * @return the values
	 */
	public TreeMap<String, MetaModelFieldEnumValue> getValues() {
		return values;
	}

	@Override
	public void format(StringBuilder buffer, int aLevel) {
		// A non-null source means the class constructor was used. Otherwise the value names are
		// printed in sorted order, separated by commas.
		if (getSource()!=null) {
			buffer.append("\n"+StringUtil.getIndentation(aLevel,1)+"FIELD-->Name("+getName()+
					"), Type("+FieldType.ENUM+"), Source("+getSource().getName()+")");
		}
		else {
			buffer.append("\n"+StringUtil.getIndentation(aLevel,1)+"FIELD-->Name("+getName()+
					"), Type("+FieldType.ENUM+"), Values("+StringUtil.formatAsString(values.keySet(),',')+")");
		}
	}

	/**
	 * Export to JSON
	 * 
	 * @param aJson
	 */
	@Override
	public void export(JSONObject aJson) {
		super.export(aJson);

		// Only the enum class name is written; its constants are not listed.
		if (getSource() != null) {
			DataTypeToJSONUtil.setString(aJson, "source", getSource().getName());
		}

		if (!values.isEmpty()) {
			JSONArray aJSONValues = new JSONArray();
			for (MetaModelFieldEnumValue aValue : values.values()) {
				JSONObject aJSONValue = new JSONObject();
				aValue.export(aJSONValue);
				aJSONValues.put(aJSONValue);
			}
			aJson.put("values", aJSONValues);
		}

	}

}
