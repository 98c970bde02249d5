// Stand-in for the data-pub library's helper: the number behind a FileDescriptor.
package com.vell.datapub;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

public final class DataPubUtils {
    private DataPubUtils() {
    }

    /** -1 when it can't be read. */
    public static int getFd(FileDescriptor descriptor) {
        for (String name : new String[]{"descriptor", "fd"}) {
            try {
                Field field = FileDescriptor.class.getDeclaredField(name);
                field.setAccessible(true);
                return field.getInt(descriptor);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // the other runtime's name, or no access
            }
        }
        return -1;
    }
}
