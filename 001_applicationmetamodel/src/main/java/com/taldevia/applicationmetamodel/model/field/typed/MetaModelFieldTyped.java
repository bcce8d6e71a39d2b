package com.taldevia.applicationmetamodel.model.field.typed;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.datatype.DataType;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.string.StringUtil;

import org.json.JSONObject;

public class MetaModelFieldTyped extends MetaModelField {
	public static final DataType DEFAULT_DATATYPE = DataType.TEXT;
	
	private final DataType dataType;
	
	public MetaModelFieldTyped(MetaModelEntity aParentEntity, Integer anOrder, String aName, DataType aDataType) {
		super(aParentEntity, anOrder, aName, FieldType.TYPED);
		
		dataType = aDataType;
	}

	public DataType getDataType() { return dataType; }
	
	@Override
	public void toString(StringBuilder buffer, int aLevel) { buffer.append("\n" + StringUtil.getIndentation(aLevel, 1) + "FIELD-->Name(" + getName() + "), DataType(" + getDataType() + ")"); }
	
	@Override
	public void export(JSONObject aJson) {
		super.export(aJson);
		DataTypeToJSONUtil.setEnum(aJson, "data-type", getDataType());
	}
}
