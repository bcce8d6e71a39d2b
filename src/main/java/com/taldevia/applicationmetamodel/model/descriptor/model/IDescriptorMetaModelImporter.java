/*
 * Declares a source of application, entity, field and relation details, queried by entity name and
 * field name. It also declares an export that writes a MetaModel to an output stream. Every method
 * declares Exception, so callers must handle failures from whatever backs the source.
 * FieldEnumValue and Relation are small value holders returned by the list queries.
 */
package com.taldevia.applicationmetamodel.model.descriptor.model;

import com.taldevia.applicationmetamodel.model.MetaModel;

import java.io.OutputStream;
import java.util.List;
import java.util.Set;

public interface IDescriptorMetaModelImporter {
		
	public abstract String getApplicationName() throws Exception;
	public abstract String getApplicationPackage() throws Exception;
	
	public abstract Set<String> getEntityNames() throws Exception;
	public abstract boolean isEntityOwned(final String anEntityName) throws Exception;
	
	public abstract Set<String> getFieldNames(final String anEntityName) throws Exception;
	/**
	 * The four field flag queries take the same inherited argument, while getFieldType and the
	 * enum queries take none.
	 */
	public abstract boolean isFieldVisible(final String anEntityName, final String aFieldName, final boolean inherited) throws Exception;
	public abstract boolean isFieldEditable(final String anEntityName, final String aFieldName, final boolean inherited) throws Exception;
	public abstract boolean isFieldNullable(final String anEntityName, final String aFieldName, final boolean inherited) throws Exception;
	public abstract boolean isFieldUnique(final String anEntityName, final String aFieldName, final boolean inherited) throws Exception;
	public abstract String getFieldType(final String anEntityName, final String aFieldName) throws Exception;
	public abstract boolean isFieldContainerRecursive(final String anEntityName, final String aFieldName, final boolean inherited) throws Exception;
	/**
	 * Each entry pairs an enum value name with a color string, carried by FieldEnumValue.
	 */
	public abstract List<FieldEnumValue> getFieldEnumValues(final String anEntityName, final String aFieldName) throws Exception;
	public abstract String getFieldEnumSource(final String anEntityName, final String aFieldName) throws Exception;
	
	public abstract List<Relation> getRelations() throws Exception;
	
	public abstract void export(final OutputStream anOutputStream, final MetaModel aMetaModel) throws Exception;
	
	/**
	 * Fields are final and have no setters, so an instance never changes after construction. The
	 * constructor stores both strings as given, nulls included.
	 */
	public class FieldEnumValue {
		
		private final String name;
		private final String color;
		
		public FieldEnumValue(String aName, String aColor) {
			this.name = aName;
			this.color = aColor;
		}
		
		public String getName() {
			return this.name;
		}
		
		public String getColor() {
			return this.color;
		}
		
	}
	
	/**
	 * One relation as four plain strings: source, destination, type and field name. The
	 * constructor stores them unchecked, and they cannot change afterwards.
	 */
	public class Relation {
		
		private final String source;
		private final String destination;
		private final String type;
		private final String fieldName;
		
		public Relation(String aSource, String aDestination, String aType, String aFieldName) {
			this.source = aSource;
			this.destination = aDestination;
			this.type = aType;
			this.fieldName = aFieldName;
		}
		
		public String getFieldName() {
			return fieldName;
		}
		
		public String getSource() {
			return source;
		}
		
		public String getDestination() {
			return destination;
		}
		
		public String getType() {
			return type;
		}
		
	}
	
}
