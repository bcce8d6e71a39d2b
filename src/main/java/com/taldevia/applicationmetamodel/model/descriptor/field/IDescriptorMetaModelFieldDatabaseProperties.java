/*
 * Pairs each database flag of a field (nullable, unique, indexed) with a getDefault counterpart,
 * so the current value and the default are read separately.
 */
package com.taldevia.applicationmetamodel.model.descriptor.field;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;

public interface IDescriptorMetaModelFieldDatabaseProperties extends IJSONExportable {

    boolean getDefaultNullable();

    boolean getDefaultUnique();

    boolean getDefaultIndexed();

    boolean isNullable();

    boolean isUnique();

    boolean isIndexed();
}
