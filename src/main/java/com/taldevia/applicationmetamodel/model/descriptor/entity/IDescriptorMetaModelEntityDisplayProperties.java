/*
 * Exposes how an entity is shown: a display pattern, singular and plural labels, and a ListType,
 * all exportable to JSON.
 */
package com.taldevia.applicationmetamodel.model.descriptor.entity;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;
import com.taldevia.applicationmetamodel.model.entity.ListType;

public interface IDescriptorMetaModelEntityDisplayProperties extends IJSONExportable {

    String getDisplayPattern();

    String getLabel();

    String getPluralLabel();

    ListType getListType();
}
