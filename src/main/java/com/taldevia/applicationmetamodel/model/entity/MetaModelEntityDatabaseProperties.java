/*
 * Keeps the entity's unicity groups, each a list of strings; setUnicity replaces them from a
 * string matrix and export writes them as an array of arrays under "unicity".
 */
package com.taldevia.applicationmetamodel.model.entity;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MetaModelEntityDatabaseProperties
{
	private final List<List<String>> unicity = new ArrayList<List<String>>();
	
	public MetaModelEntityDatabaseProperties()
	{}

	public List<List<String>> getUnicity()
	{
		return this.unicity;
	}

	public void setUnicity(String[][] anUnicity)
	{
		// Clears first, so each call replaces the groups; null or empty rows are dropped, so
		// [["a","b"],[]] keeps one group.
		this.unicity.clear();
		if(!CollectionUtil.isEmptyOrNull(anUnicity))
			for(String[] anUnicityItem : anUnicity)
				if(!CollectionUtil.isEmptyOrNull(anUnicityItem))
					this.unicity.add(new ArrayList<String>(Arrays.asList(anUnicityItem)));
	}

	public void export(JSONObject aJson)
	{
		// With no groups the "unicity" key is not written at all.
		if(!CollectionUtil.isEmptyOrNull(this.unicity))
		{
			String[][] anUnicity = new String[CollectionUtil.getLength(this.unicity)][];
			for(int i = 0; i < this.unicity.size(); i++)
			{
				List<String> aValues = this.unicity.get(i);
				anUnicity[i] = aValues.toArray(new String[CollectionUtil.getLength(aValues)]);
			}
			
			DataTypeToJSONUtil.setStringArrayArray(aJson, "unicity", anUnicity);
		}
	}
	
}
