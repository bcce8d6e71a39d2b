package com.taldevia.applicationmetamodel.model.field.template.type;

/**
 * Renaming or reordering constants changes their name() and ordinal() values.
 */
public enum TemplateType {
	COLOREDINDICATOR, //Use an indicator to create a pre-defined entity to classify data (with a color).
	INDICATOR, //Use an indicator to create a pre-defined entity to classify data (without color).
	CONTAINER //Use a container to create multiple entities sharing the same parent.
}
