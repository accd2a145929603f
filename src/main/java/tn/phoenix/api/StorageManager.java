/*
 * Persists the ServerSession as JSON in preferences through PreferenceHelper, under a key made of
 * a prefix plus the class name. Writes go through a single-thread executor, so they leave the
 * caller's thread and run in submission order, while reads run on the caller's thread. Gson here
 * only handles fields marked with Expose.
 */
package tn.phoenix.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tn.phoenix.api.core.util.PreferenceHelper;

final class StorageManager extends PreferenceHelper {

//region ============= Constant(s)
    private static final String STORAGE_MANAGER = "STORAGE_MANAGER";
//endregion

//region ============= Field(s)
    private final ExecutorService executorSingle = Executors.newSingleThreadExecutor();
    private Gson gson;
//endregion

    StorageManager(Context context) {
        super(context, StorageManager.class.getName());
    }

//region ============= Getter(s)/Setter(s)

    ServerSession getSession(){
        // Returns null when no session has been stored.
        return (ServerSession) getObject(ServerSession.class);
    }

    /**
     * Returns before the write happens, so a getSession right after may still read the previous
     * value.
     */
    void storeSession(ServerSession session){
        StoreValueTask storeValueTask = new StoreValueTask(session);
        executorSingle.submit(storeValueTask);
    }
//endregion

    void clear() {
        // Removes only the session key, under the same prefix-plus-class-name key that storeObject
        // writes.
        removeValue(STORAGE_MANAGER + ServerSession.class.getName());
    }

    //region ============= Method(s)

    private synchronized Gson getGson() {
        if (gson == null)
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson;
    }

    private boolean hasStoredObject(Class classType) {
        return hasStoredValue(STORAGE_MANAGER + classType.getName());
    }

    final void storeObject(Object objectToStore, Class classType) {
        String str = getGson().toJson(objectToStore);
        // The key uses the object's runtime class while getObject uses the class passed in, so
        // both must be the same class for a stored value to be found.
        storeValue(STORAGE_MANAGER + objectToStore.getClass().getName(), str, false);
    }

    private Object getObject(Class classType) {
        // Locks on the Class object, so concurrent reads of the same type run one at a time.
        synchronized (classType) {
            String str = getStringValue(STORAGE_MANAGER + classType.getName(), false);
            Object storedObject = null;
            if (str != null) {
                storedObject = getGson().fromJson(str, classType);
            }
            return storedObject;
        }
    }
    //endregion

//region ============= Inner Class(es)
    private final class StoreValueTask implements Runnable {

        private final Object value;

        StoreValueTask(Object value) {
            this.value = value;
        }

        @Override
        public void run() {
            // A null value throws here, and the exception stays in the Future that storeSession
            // does not keep.
            storeObject(value, value.getClass());
        }
    }
//endregion
}
