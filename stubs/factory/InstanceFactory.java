// Stands in for Gson's internal ObjectConstructor as copied under a short package.
package factory;

public interface InstanceFactory {

    Object createEnumMap();
}
