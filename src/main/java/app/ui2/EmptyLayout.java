/*
 * Layout type with no fields or methods; it binds no actors.
 */
package app.ui2;

public class EmptyLayout {
}
