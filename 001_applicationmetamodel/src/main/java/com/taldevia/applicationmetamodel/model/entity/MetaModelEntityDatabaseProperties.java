package com.taldevia.applicationmetamodel.model.entity;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MetaModelEntityDatabaseProperties {
	private final List<List<String>> unicity = new ArrayList<List<String>>();
	
	public MetaModelEntityDatabaseProperties() {
	}
	
	public List<List<String>> getUnicity() {
		return unicity;
	}
	
	public void export(JSONObject aJson) {
		if (!Util.isEmptyOrNullCollection(unicity)) {
			String[][] anUnicity = new String[Util.getListLength(unicity)][];
			List<String> aValues = null;
			for (int i = 0; i < unicity.size(); i++) {
				aValues = unicity.get(i);
				anUnicity[i] = aValues.toArray(new String[Util.getListLength(aValues)]);
            }
			DataTypeToJSONUtil.setStringArrayArray(aJson, "unicity", anUnicity);
        }
	}	
}
