// Stand-in for Realm Java (io.realm): names an in-memory store; every Realm opened with the same
// name shares its data for the life of the process.
package io.realm;

public class RealmConfiguration {
    private final String name;
    private final Object[] modules;

    private RealmConfiguration(String name, Object[] modules) {
        this.name = name;
        this.modules = modules;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";
        private Object[] modules = new Object[0];

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            Object[] all = new Object[additionalModules.length + 1];
            all[0] = baseModule;
            System.arraycopy(additionalModules, 0, all, 1, additionalModules.length);
            this.modules = all;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, modules);
        }
    }
}
