// Stands in for Firebase LibraryVersion, R8-renamed (h5.a_2): a library name and its version.
package h5;

public class a_2 {
    public final String a;
    public final String b;

    public a_2(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.a = libraryName;
        this.b = version;
    }

    @Override
    public String toString() {
        return a + "/" + b;
    }
}
