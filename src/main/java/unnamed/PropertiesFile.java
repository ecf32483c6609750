/*
 * Properties loaded from a classpath resource, resolved relative to this class's package unless
 * the path starts with '/'. A missing resource loads nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties read from a classpath resource; a missing resource leaves it empty.
 */
public final class PropertiesFile extends Properties {

    public void load(String resource) {
        try (InputStream in = PropertiesFile.class.getResourceAsStream(resource)) {
            if (in != null) {
                load(in);
            }
        } catch (IOException e) {
            // An IOException, including one raised while closing the stream, is logged rather than
            // thrown; entries read before it stay.
            ErrorLogger.log(StyleUtils.TAG, e);
        }
    }

    public boolean has(String key) {
        return containsKey(key);
    }

    public String get(String key) {
        return getProperty(key);
    }
}
