/*
 * Implements SettingsListener by printing one line per event to standard output, keeping no state.
 */
package app.diagram.io;

/**
 * Prints every callback to standard output.
 */
public final class ConsoleTraceHandler implements SettingsListener
{
    public void beginScope(String scope)
    {
        System.out.println( "begin scope " + scope );
    }
    
    public void endScope(String scope)
    {
        System.out.println( "end scope " + scope );
    }
    
    public void stringAttribute(String key, String value)
    {
        System.out.println( "string attribute " + key + " => " + value );
    }
    
    public void numberAttribute(String key, Number value)
    {
        // The number is printed through its string form, so an Integer shows as 3 and a Double as
        // 3.0.
        System.out.println( "Number attribute " + key + " => " + value );
    }
}
