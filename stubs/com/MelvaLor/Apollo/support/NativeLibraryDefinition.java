// Stands in for the Apollo player SDK's native-library definition (com.MelvaLor.Apollo.support), not served: a
// library's file names and the directories to look in.
package com.MelvaLor.Apollo.support;

public class NativeLibraryDefinition {
    private final String[] libraryFileNames;
    private final String[] libraryPaths;

    public NativeLibraryDefinition(String[] libraryFileNames, String[] libraryPaths) {
        this.libraryFileNames = libraryFileNames;
        this.libraryPaths = libraryPaths;
    }

    public String[] getLibraryFileNames() {
        return libraryFileNames;
    }

    public String[] getLibraryPaths() {
        return libraryPaths;
    }
}
