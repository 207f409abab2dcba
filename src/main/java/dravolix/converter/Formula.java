package dravolix.converter;

/**
 * A formula that translates a type T to type U and vice versa.
 */
public interface Formula<T,U> {

    /** Returns the name of this formula. */
    public String getName();

    /** Translates T to U. */
    public U encode(T t);
    
    /** Translates U to T. */
    public T decode(U u);
}
