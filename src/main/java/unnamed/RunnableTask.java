/*
 * Runnable base carrying enabled and dismissed flags, defaulting to true and false.
 */
package unnamed;

public abstract class RunnableTask implements Runnable
{
    public boolean enabled = true;
    public boolean dismissed = false;
}
