// Stands in for AsyncListDiffer as copied under a short package: its configuration with the item comparer.
package recycler;

public class ListDiffer {
    public Config config;

    public ListDiffer(Object comparer) {
        this.config = new Config(comparer);
    }

    public static final class Config {
        public Object comparer;

        public Config(Object comparer) {
            this.comparer = comparer;
        }
    }
}
