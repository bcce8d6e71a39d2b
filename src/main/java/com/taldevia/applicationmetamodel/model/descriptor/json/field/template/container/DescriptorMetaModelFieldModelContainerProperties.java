/*
 * Extends the plain model properties for container fields with one recursive flag, which defaults
 * to false when the key is absent.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.field.template.container;

import com.taldevia.applicationmetamodel.model.descriptor.field.template.container.IDescriptorMetaModelFieldModelPropertiesContainer;
import com.taldevia.applicationmetamodel.model.descriptor.json.field.DescriptorMetaModelFieldModelProperties;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelFieldModelContainerProperties extends DescriptorMetaModelFieldModelProperties implements IDescriptorMetaModelFieldModelPropertiesContainer {

	public DescriptorMetaModelFieldModelContainerProperties(JSONObject aJSONObject) {
		super(aJSONObject);
	}

	@Override
	public boolean getDefaultRecursive() {
		return false;
	}

	@Override
	public boolean isRecursive() {
		return JSONToDataTypeUtil.getBooleanPrimitive(this.getJson(), "recursive", getDefaultRecursive());
	}

	@Override
	public void export(final JSONObject aJson) {

		// Parent keys are written first; this class only appends its own flag.
		super.export(aJson);

		// Since the default is false, only a true flag is written. {"recursive": false} exports
		// without the key, which reads back as false anyway.
		if(this.isRecursive()!=getDefaultRecursive()) {
			DataTypeToJSONUtil.setBoolean(aJson, "recursive", this.isRecursive());
		}
	}

}
