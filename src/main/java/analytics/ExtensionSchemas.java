/*
 * Holds two shared extension schemas: a lite one that is always built, and a full one created
 * reflectively by class name that stays null when that class can't be instantiated.
 */
package analytics;

public final class ExtensionSchemas
{

    public static final ExtensionSchema lite = new ExtensionSchemaLite();
    public static final ExtensionSchema full;

    static
    {
        ExtensionSchema schema = null;
        try
        {
            schema = (ExtensionSchema)Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        }
        catch (Exception exception)
        {
            // The full runtime is optional; without it this stays null.
        }
        full = schema;
    }

}
