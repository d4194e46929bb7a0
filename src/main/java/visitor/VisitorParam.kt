/*
 * Declares an empty marker interface that requires no members of implementers.
 */
package visitor

interface VisitorParam
