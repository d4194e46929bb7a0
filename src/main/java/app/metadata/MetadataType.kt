/*
 * A marker interface with no members; it only serves as a type.
 */
package app.metadata

interface MetadataType
