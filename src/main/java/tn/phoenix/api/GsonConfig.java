/*
 * Builds Gson instances that read and write only @Expose fields, write nulls, and use the
 * project's deserializers for dates, profiles, feed items, primitives and other model types.
 * getDefault lazily caches one such instance for shared use. createGson builds a fresh one each
 * call, optionally without the adapter for one class. getSimpleGson gives a plain instance with
 * Gson's default rules and no custom adapters. Every registration passes through
 * DeserializersListCreator, which applies the exclusion.
 */
package tn.phoenix.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import tn.phoenix.api.gson.BaseFeedActionDeserializer;
import tn.phoenix.api.gson.BooleanDeserializer;
import tn.phoenix.api.gson.CommunicationBannerDataDeserializer;
import tn.phoenix.api.gson.DateDeserializer;
import tn.phoenix.api.gson.DictionaryFieldsDeserializer;
import tn.phoenix.api.gson.DoubleDeserializer;
import tn.phoenix.api.gson.FeedItemDeserializer;
import tn.phoenix.api.gson.FloatDeserializer;
import tn.phoenix.api.gson.GenderDeserializer;
import tn.phoenix.api.gson.ImageSizeDeserializer;
import tn.phoenix.api.gson.MatchesUserDeserializer;
import tn.phoenix.api.gson.MyLikedUserDeserializer;
import tn.phoenix.api.gson.MetaDeserializer;
import tn.phoenix.api.gson.PhotoAttributesDeserializer;
import tn.phoenix.api.gson.ProfileDeserializer;
import tn.phoenix.api.gson.PropertyArrayDeserializer;
import tn.phoenix.api.gson.PropertyDeserializer;
import tn.phoenix.api.gson.RPCResultDeserializer;
import tn.phoenix.api.gson.WhoLikeMeUserDeserializer;
import tn.phoenix.api.models.data.ImageSize;
import tn.phoenix.api.data.MyLikedUser;
import tn.phoenix.api.models.data.MatchesUser;
import tn.phoenix.api.models.data.PhotoAttributes;
import tn.phoenix.api.models.data.ProfilePropertyDictionaries;
import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.WhoLikedMeUser;
import tn.phoenix.api.models.data.feed.action.BaseFeedAction;
import tn.phoenix.api.models.data.feed.event.FeedEvent;
import tn.phoenix.api.models.data.payment.CommunicationBannerData;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.rpc.RPCResult;

/**
 * GsonConfig is a class-helper for create Gson instances with defined type adapters
 */
public class GsonConfig {
    /**
     * Full instance built at most once by getDefault and then returned to every caller.
     */
    private static Gson defaultInstance;
    private static Gson simpleGson;

    /**
     * @return default Gson instance, containing all json deserializers.
     */
    public static Gson getDefault() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building one.
        if (defaultInstance == null) {
            synchronized (GsonConfig.class) {
                if (defaultInstance == null) {
                    defaultInstance = createGson();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * @return plain Gson instance without custom deserializers
     */
    public static Gson getSimpleGson() {
        if (simpleGson == null) {
            // Created on first call, without locking.
            simpleGson = new Gson();
        }
        return simpleGson;
    }

    /**
     * Creates Gson instance, containing all json deserializers.
     *
     * @return new Gson instance
     */
    public static Gson createGson() {
        // Passing null excludes nothing, because no registered class equals null.
        return createGsonBuilder(null).create();
    }

    /**
     * Creates Gson instance, containing all json deserializers.
     * classToExclude is excluded from custom deserialization.
     *
     * @return new Gson instance
     */
    public static Gson createGson(Class classToExclude) {
        return createGsonBuilder(classToExclude).create();
    }

    private static GsonBuilder createGsonBuilder(Class classToExclude) {
        GsonBuilder builder = new GsonBuilder();
        // Fields without @Expose are skipped both ways, so they keep their default values after
        // parsing.
        builder.excludeFieldsWithoutExposeAnnotation();
        // When serializing, null fields are written as JSON null instead of being left out.
        builder.serializeNulls();

        DeserializersListCreator deserializers = new DeserializersListCreator(builder);
        // Must be set before any registerTypeAdapter call, because the filter checks it at
        // registration time.
        deserializers.setClassToExclude(classToExclude);

        deserializers.registerTypeAdapter(Date.class, new DateDeserializer());
        deserializers.registerTypeAdapter(Property.class, new PropertyDeserializer());
        deserializers.registerTypeAdapter(Gender.class, new GenderDeserializer());
        deserializers.registerTypeAdapter(ProfilePropertyDictionaries.Fields.class, new DictionaryFieldsDeserializer());
        deserializers.registerTypeAdapter(ImageSize.class, new ImageSizeDeserializer());
        // boolean.class is the primitive type, so these adapters apply to primitive fields; boxed
        // Boolean fields are not matched by this registration.
        deserializers.registerTypeAdapter(boolean.class, new BooleanDeserializer());
        deserializers.registerTypeAdapter(float.class, new FloatDeserializer());
        deserializers.registerTypeAdapter(ProfilePropertyDictionaries.PropertyArray.class, new PropertyArrayDeserializer());
        deserializers.registerTypeAdapter(FeedEvent.class, new FeedItemDeserializer());
        deserializers.registerTypeAdapter(RPCResult.class, new RPCResultDeserializer());
        deserializers.registerTypeAdapter(Profile.class, new ProfileDeserializer());
        deserializers.registerTypeAdapter(ProfilePropertyDictionaries.PropertyArray.class, new PropertyArrayDeserializer());
        deserializers.registerTypeAdapter(ServerResponse.Meta.class, new MetaDeserializer());
        deserializers.registerTypeAdapter(CommunicationBannerData.class, new CommunicationBannerDataDeserializer());
        deserializers.registerTypeAdapter(PhotoAttributes.class, new PhotoAttributesDeserializer());
        deserializers.registerTypeAdapter(double.class, new DoubleDeserializer());
        deserializers.registerTypeAdapter(MatchesUser.class, new MatchesUserDeserializer());
        deserializers.registerTypeAdapter(WhoLikedMeUser.class, new WhoLikeMeUserDeserializer());
        deserializers.registerTypeAdapter(MyLikedUser.class, new MyLikedUserDeserializer());
        deserializers.registerTypeAdapter(BaseFeedAction.class, new BaseFeedActionDeserializer());
        // Returns the builder rather than a Gson so both createGson overloads can share the setup
        // and call create themselves.
        return builder;
    }

    /**
     * Registers the type adapters on a builder, leaving out the adapter for the excluded class so
     * that a deserializer can parse its own type with a Gson from createGson(itsClass).
     */
    static class DeserializersListCreator {
        private final GsonBuilder builder;
        private Class classToExclude;

        DeserializersListCreator(GsonBuilder builder) {
            this.builder = builder;
        }

        void setClassToExclude(Class classToExclude) {
            this.classToExclude = classToExclude;
        }

        void registerTypeAdapter(Class type, Object typeAdapter) {
            // Class equality is exact, so only the excluded class itself is skipped; its
            // subclasses still get their adapters.
            if (!type.equals(classToExclude)) {
                builder.registerTypeAdapter(type, typeAdapter);
            }
        }
    }
}
