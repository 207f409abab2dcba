/*
 * Keeps formulas keyed by name and one shared base value: setValue decodes a value through one
 * formula into that base, and getResult encodes the base through another, so each conversion is a
 * setValue followed by getResult calls.
 */
package dravolix.converter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Converter<K, V> {

    Map<String, Formula<K, V>> map;
    K baseValue;
    String name;

    public Converter(String name) {
        this.name = name;
        this.map = new HashMap<String, Formula<K, V>>();
    }

    public void addFormula(Formula<K, V> formula){
        // A second formula with the same name replaces the first.
        map.put(formula.getName(), formula);
    }

    public List<Formula<K, V>> getFormulas(){
        return new Vector<Formula<K, V>>(map.values());
    }

    public List<String> getFormulaNames(){
        return new Vector<String>(map.keySet());
    }

    public Formula<K, V> getFormula(String formulaName){
        return map.get(formulaName);
    }

    public void setValue(String formulaName, V value){
        // An unknown name makes getFormula return null, so this throws NullPointerException.
        baseValue = getFormula(formulaName).decode(value);
    }

    public V getResult(String formulaName) {
        return getFormula(formulaName).encode(baseValue);
    }

    public K getBaseValue() {
        return baseValue;
    }

    public String getName() {
        return name;
    }

}
