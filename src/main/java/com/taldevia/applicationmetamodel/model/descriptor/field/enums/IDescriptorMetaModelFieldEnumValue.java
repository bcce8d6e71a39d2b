/*
 * Declares one enum value of a descriptor field as a name and a color that can be exported to
 * JSON.
 */
package com.taldevia.applicationmetamodel.model.descriptor.field.enums;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;
import com.taldevia.datatype.color.ColorEnum;

public interface IDescriptorMetaModelFieldEnumValue extends IJSONExportable {

    public String getName();

    public ColorEnum getColor();
}
