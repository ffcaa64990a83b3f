/*
 * Turns SmallRye Config properties into config-root objects by reflection. read gives each root
 * its prefix, then readGroup walks its declared fields, working out each key and default. value
 * converts the text, recursing into nested groups and maps, while converter picks the conversion
 * from the field's generic type. Static fields initialize in text order, so CONFIG and its
 * registration come before any root is read.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

/**
 * Holds the config-root objects that the startup tasks read. It stands where a Quarkus build
 * generates the config reader: each root is filled from SmallRye Config (application.properties,
 * system properties, env), and an item that has no value takes the default of its @ConfigItem.
 */
public class Config {

    /**
     * The HTTP host source sits at a very low ordinal, so any other source that sets the same key
     * wins over it.
     */
    public static final SmallRyeConfig CONFIG = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
            .withSources(new HttpHostConfigSource(Integer.MIN_VALUE + 100)).build();

    static {
        // Registered for the context class loader, so that code asking ConfigProvider for config
        // there gets this same instance.
        ConfigProviderResolver.instance().registerConfig(CONFIG, Thread.currentThread().getContextClassLoader());
    }

    /**
     * A read that throws here fails the initialization of Config, which leaves the class unusable
     * for the whole run.
     */
    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig = read(new io.quarkus.vertx.http.runtime.HttpBuildTimeConfig());
    public static final io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2 = read(new io.quarkus.vertx.http.runtime.HttpConfiguration());
    public static final io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2 = read(new io.quarkus.runtime.LiveReloadConfig());
    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig = read(new io.quarkus.runtime.shutdown.ShutdownConfig());
    public static final io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig = read(new io.quarkus.runtime.ThreadPoolConfig());
    public static final io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration = read(new io.quarkus.vertx.core.runtime.config.VertxConfiguration());
    public static final io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig = read(new io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig());
    public static final io.quarkus.jackson.runtime.JacksonBuildTimeConfig JacksonBuildTimeConfig = read(new io.quarkus.jackson.runtime.JacksonBuildTimeConfig());

    /**
     * Fills a config root under "quarkus." and its name, given or taken from the class name less
     * its Config or Configuration suffix.
     */
    static <T> T read(T root) {
        // Every class passed to read must carry @ConfigRoot, or this throws NullPointerException.
        String name = root.getClass().getAnnotation(ConfigRoot.class).name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // With no explicit name, ThreadPoolConfig becomes thread-pool, OpenApiRuntimeConfig
            // becomes open-api and HttpConfiguration becomes http.
            name = hyphenate(root.getClass().getSimpleName().replaceFirst("(Runtime|BuildTime)?Config(uration)?$", ""));
        }
        readGroup("quarkus." + name, root);
        return root;
    }

    static void readGroup(String prefix, Object group) {
        try {
            // Only fields declared by the group's own class are read; inherited fields are not.
            for (Field field : group.getClass().getDeclaredFields()) {
                // Static, final and synthetic fields are skipped, so a constant or a
                // compiler-added field never gets a key.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                // A field without @ConfigItem is still read, under its hyphenated name and with no
                // default.
                String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
                name = name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? hyphenate(field.getName())
                        : name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name;
                // PARENT places the field's value at the group's own prefix instead of under a
                // sub-key.
                String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
                String defaultValue = item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null
                        : item.defaultValue();
                // The field is set even when no property exists, so an initializer value is always
                // replaced by the property, the default or an empty value.
                field.set(group, value(key, field.getGenericType(), defaultValue, field.getAnnotation(ConvertWith.class)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to read the configuration under " + prefix, e);
        }
    }

    static Object value(String key, Type type, String defaultValue, ConvertWith convertWith)
            throws ReflectiveOperationException {
        Class<?> raw = raw(type);
        // A group type recurses with its key as the new prefix, and it needs a public no-args
        // constructor.
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            Object group = raw.getConstructor().newInstance();
            readGroup(key, group);
            return group;
        }
        if (raw == Map.class) {
            // the keys of a map are the first name segment after its prefix, quoted where they hold a dot
            Map<String, Object> map = new HashMap<>();
            // A map is built only from the property names present and gets no default. For
            // example, quarkus.http.auth.permission."a.b".paths under key
            // quarkus.http.auth.permission gives map key a.b, whose value is read under the quoted
            // segment. Each map key is read once, on the first property that names it.
            for (String property : CONFIG.getPropertyNames()) {
                if (property.startsWith(key + ".")) {
                    String rest = property.substring(key.length() + 1);
                    String segment = rest.startsWith("\"") ? rest.substring(0, rest.indexOf('"', 1) + 1)
                            : rest.split("\\.")[0];
                    String mapKey = segment.replace("\"", "");
                    if (!map.containsKey(mapKey)) {
                        map.put(mapKey, value(key + "." + segment, parameter(type, 1), null, convertWith));
                    }
                }
            }
            return map;
        }
        // A missing property falls back to the default. With neither, the empty string is
        // converted, and a null result falls through to the empty values below.
        String text = CONFIG.getConfigValue(key).getValue();
        Object value = converter(type, convertWith).convert(text == null ? defaultValue == null ? "" : defaultValue : text);
        if (value != null) {
            return value;
        }
        // For example, an unset List field gets a new empty ArrayList and an unset Optional gets
        // Optional.empty().
        if (raw == Optional.class) {
            return Optional.empty();
        } else if (raw == List.class) {
            return new ArrayList<>();
        } else if (raw == Set.class) {
            return new HashSet<>();
        }
        // A one-element primitive array holds the type's zero value, so an unset int becomes 0 and
        // an unset boolean false; any other type stays null.
        return raw.isPrimitive() ? Array.get(Array.newInstance(raw, 1), 0) : null;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static Converter<?> converter(Type type, ConvertWith convertWith) throws ReflectiveOperationException {
        Class<?> raw = raw(type);
        // Wrapper types recurse on their type argument, so Optional<List<String>> gets an optional
        // converter around a list converter around the String converter. ConvertWith is passed
        // down through Optional, List and Set, so it applies to the element type, while the
        // OptionalInt, OptionalLong and OptionalDouble cases ignore it.
        if (raw == Optional.class) {
            return Converters.newOptionalConverter(converter(parameter(type, 0), convertWith));
        } else if (raw == OptionalInt.class) {
            return Converters.newOptionalIntConverter(CONFIG.requireConverter(Integer.class));
        } else if (raw == OptionalLong.class) {
            return Converters.newOptionalLongConverter(CONFIG.requireConverter(Long.class));
        } else if (raw == OptionalDouble.class) {
            return Converters.newOptionalDoubleConverter(CONFIG.requireConverter(Double.class));
        } else if (raw == List.class) {
            return Converters.newCollectionConverter(converter(parameter(type, 0), convertWith), ArrayList::new);
        } else if (raw == Set.class) {
            return Converters.newCollectionConverter(converter(parameter(type, 0), convertWith), HashSet::new);
        } else if (convertWith != null) {
            return convertWith.value().getConstructor().newInstance();
        } else if (raw.isEnum()) {
            return new HyphenateEnumConverter(raw);
        }
        // wrap turns a primitive into its box, so an int field asks for the Integer converter. A
        // type with no registered converter makes requireConverter throw.
        return CONFIG.requireConverter(MethodType.methodType(raw).wrap().returnType());
    }

    static Class<?> raw(Type type) {
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    static Type parameter(Type type, int index) {
        // Index 0 is the element type of Optional, List or Set, and index 1 is the value type of
        // Map. A raw, unparameterized field type fails the cast.
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }

    // bindAddress is read as bind-address, requestDNSTimeout as request-dns-timeout
    static String hyphenate(String name) {
        // The first pass splits a lowercase letter or digit from a following capital, and the
        // second splits an acronym from the next word, e.g. HTTPServer becomes http-server.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2").replaceAll("([A-Z])([A-Z][a-z])", "$1-$2").toLowerCase();
    }
}
