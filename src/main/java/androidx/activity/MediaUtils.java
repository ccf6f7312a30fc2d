/*
 * Gathers unrelated static helpers and three interface implementations on one stateless class:
 * class-path URL discovery, plugin attribute lookup, lenient string formatting, dialog colour
 * resolution, copying a ByteBuffer into a sink, parsing a serialized XChaCha20Poly1305 key,
 * animator grouping and media codec strings. Class-path discovery is the only chained path:
 * getClassLoaderUrls walks the loader hierarchy, tries a reflective read through findUcpField, and
 * falls back to listClassPathUrls when that read throws. The only shared state is the static
 * constants set once in the static initializer; no call order is required.
 */
package androidx.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.google.android.gms.internal.ads.TypeChecker;
import com.google.android.gms.internal.ads.KeyCreator;
import com.google.android.gms.internal.ads.SerializedKeyProto;
import com.google.android.gms.internal.ads.KeyParsingFunction;
import com.afollestad.materialdialogs.utils.MDUtil;
import com.google.android.gms.internal.ads.KeySerialization;
import com.google.android.gms.internal.ads.SerializedKey;
import com.google.android.gms.internal.ads.KeyMessage;
import com.google.android.gms.internal.ads.ProtoParseException;
import com.google.android.gms.internal.ads.ExtensionRegistry;
import com.google.android.gms.internal.ads.KeyFormat;
import com.google.android.gms.internal.ads.SegmentPool;
import com.google.android.gms.internal.ads.Extractor;
import com.google.android.gms.internal.ads.ByteBufferOps;
import com.google.android.gms.internal.ads.SecretBytes;

import classpath.ClasspathScanner;
import classpath.PathComparator;

import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import crypto.CryptoKey;

import kotlin.jvm.internal.Intrinsics;

import plugins.PluginConfig;
import plugins.PluginKeys;

import io.ktor.util.AttributeKey;
import io.ktor.util.Attributes;

import support.SupportedType;
import support.UnsupportedType;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import io.Sink;

import buffers.Segment;

import kotlin.ranges.IntProgression;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.LazyDialogColor;

import suppliers.ExtractorSupplier;

public class MediaUtils implements KeyParsingFunction, TypeChecker, ExtractorSupplier {
  /**
   * Three separate instances are created in the static block; the class has no instance fields, so
   * they differ only by identity.
   */
  public static final MediaUtils INSTANCE;

  public static final MediaUtils SECONDARY_INSTANCE;

  public static final MediaUtils TERTIARY_INSTANCE;

  /**
   * Indexed directly by the profileSpace argument of buildHevcCodecString, so only indices 0 to 3
   * are valid there.
   */
  public static final String[] PROFILE_SPACE_LETTERS;

  public static final byte[] NAL_START_CODE;

  /**
   *  Returns the raw class loader URLs this class loader is reading classes from.
   */
  public static final Set getClassLoaderUrls(ClassLoader loader) {
    Intrinsics.checkNotNullParameter(loader, "<this>");
    // Parents are resolved first by recursion, so the result holds every URL from this loader up
    // to the root; a loader without a parent contributes an empty set as the base.
    ClassLoader parent = loader.getParent();
    Set parentUrls;
    if (parent != null) {
      parentUrls = getClassLoaderUrls(parent);
    } else {
      parentUrls = EmptySet.INSTANCE;
    }
    // A URLClassLoader exposes its URLs directly; its own URLs come first in the union, and the
    // parent set is added after them.
    if (loader instanceof URLClassLoader) {
      URL[] urls = ((URLClassLoader)loader).getURLs();
      Intrinsics.checkNotNullExpressionValue(urls, "urLs");
      return CollectionsKt.union(CollectionsKt.toSet(ArraysKt.asList(urls)), (Iterable)parentUrls);
    }
    List ownUrls;
    // The outer try covers the fallback scan: if reflection throws, listClassPathUrls is tried,
    // and if that throws as well, ownUrls becomes null and only the parent URLs are returned.
    try {
      try {
        // Read the URLs from the loader's internal "ucp" class path via reflection
        Field ucpField = findUcpField(loader.getClass());
        if (ucpField != null) {
          ucpField.setAccessible(true);
          Object classPath = ucpField.get(loader);
          if (classPath != null) {
            Method getUrls = classPath.getClass().getMethod("getURLs");
            if (getUrls != null) {
              getUrls.setAccessible(true);
              URL[] classPathUrls = (URL[])getUrls.invoke(classPath);
              if (classPathUrls != null) {
                ownUrls = ArraysKt.toList(classPathUrls);
              } else {
                ownUrls = null;
              }
            } else {
              ownUrls = null;
            }
          } else {
            ownUrls = null;
          }
        } else {
          ownUrls = null;
        }
      } catch (Throwable reflectionError) {
        ownUrls = listClassPathUrls(loader);
      }
    } catch (Throwable scanError) {
      ownUrls = null;
    }
    Set result;
    // A null ownUrls means nothing could be read for this loader, so the parent set is returned
    // unchanged rather than an empty one.
    if (ownUrls == null) {
      result = parentUrls;
    } else {
      result = CollectionsKt.union(parentUrls, (Iterable)ownUrls);
    }
    return result;
  }

  /**
   * Scans the attribute keys stored under PluginKeys.KEY in order and returns the first attribute
   * value that is a SupportedType; values of any other type are skipped. If no key yields one,
   * including when the list is empty, UnsupportedType.INSTANCE is returned.
   */
  public static final SupportedType resolveSupportedType(PluginConfig config) {
    Intrinsics.checkNotNullParameter(config, "<this>");
    AttributeKey key = PluginKeys.KEY;
    Attributes attributes = config.attributes;
    Iterator iterator = ((Iterable)attributes.get(key)).iterator();
    while(true) {
      boolean hasNext = iterator.hasNext();
      SupportedType found = null;
      if (hasNext) {
        Object value = attributes.getOrNull((AttributeKey)iterator.next());
        if (value instanceof SupportedType) {
          found = (SupportedType)value;
        }
        if (found == null) {
          continue;
        }
      }
      if (found == null) {
        found = UnsupportedType.INSTANCE;
      }
      return found;
    }
  }

  /**
   * Substitutes each "%s" in order and never throws for a bad argument. Example: template "a %s b"
   * with args (1, 2, 3) gives "a 1 b [2, 3]": the first placeholder takes 1, no second placeholder
   * is found, and the leftover args go in brackets.
   */
  public static String lenientFormat(String template, Object... args) {
    int argCount = args.length;
    int argIndex = 0;
    int index;
    for(index = 0; index < argCount; ++index) {
      Object arg = args[index];
      try {
        // Each argument is replaced in the caller's own array by its string form, so the array is
        // changed after the call.
        if (arg == null) {
          arg = "null";
        } else {
          arg = arg.toString();
        }
      } catch (Exception e) {
        // A failing toString is logged at WARNING and replaced by text such as
        // "<java.lang.Object@1a2b threw java.lang.RuntimeException>", built from the class name
        // and identity hash, so one bad argument cannot abort the whole message.
        String className = arg.getClass().getName();
        String hash = Integer.toHexString(System.identityHashCode(arg));
        StringBuilder nameBuilder = new StringBuilder(className.length() + 1 + String.valueOf(hash).length());
        nameBuilder.append(className);
        nameBuilder.append('@');
        nameBuilder.append(hash);
        String objectName = nameBuilder.toString();
        Logger logger = Logger.getLogger("com.google.common.base.Strings");
        Level level = Level.WARNING;
        String message = String.valueOf(objectName);
        if (message.length() != 0) {
          message = "Exception during lenientFormat for ".concat(message);
        } else {
          message = new String("Exception during lenientFormat for ");
        }
        logger.log(level, message, e);
        String exceptionName = e.getClass().getName();
        StringBuilder replacement = new StringBuilder(String.valueOf(objectName).length() + 9 + exceptionName.length());
        replacement.append("<");
        replacement.append(objectName);
        replacement.append(" threw ");
        replacement.append(exceptionName);
        replacement.append(">");
        arg = replacement.toString();
      }

      args[index] = arg;
    }

    StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
    int templateStart = 0;

    for(argIndex = 0; argIndex < args.length; ++argIndex) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }

      builder.append(template, templateStart, placeholderStart);
      builder.append(args[argIndex]);
      // Skips the two characters of "%s" so the next search starts after this placeholder.
      templateStart = placeholderStart + 2;
    }

    builder.append(template, templateStart, template.length());
    // Arguments without a placeholder are appended in square brackets
    if (argIndex < args.length) {
      builder.append(" [");
      builder.append(args[argIndex]);

      for(index = 1 + argIndex; index < args.length; ++index) {
        builder.append(", ");
        builder.append(args[index]);
      }

      builder.append(']');
    }

    return builder.toString();
  }

  /**
   * Bit 2 of defaultsMask drops the given color and bit 4 drops the fallback, so MDUtil receives
   * null for whichever one is flagged as defaulted.
   */
  public static int resolveColor(MaterialDialog sender, Integer color, LazyDialogColor fallback, int defaultsMask) {
    if ((defaultsMask & 2) != 0) {
      color = null;
    }
    if ((defaultsMask & 4) != 0) {
      fallback = null;
    }

    Intrinsics.checkParameterIsNotNull(sender, "$this$resolveColor");
    return MDUtil.INSTANCE.resolveColor(sender.getWindowContext(), null, color, fallback);
  }

  /**
   *  Lists all JAR paths and directory paths visible to this [ClassLoader].
   */
  public static final ArrayList listClassPathUrls(ClassLoader loader) throws IOException {
    // Builds the resource names to probe from every known package. For "com/foo/bar" the probes
    // are "com", "com/foo" and "com/foo/bar"; a set removes the repeats shared between packages.
    ArrayList packageNames = (new ClasspathScanner(loader)).packageNames();
    ArrayList packagePaths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(packageNames, 10));

    for (String packageName : (ArrayList<String>) packageNames) {
      packagePaths.add(StringsKt.replace(packageName, '.', '/', false));
    }

    HashSet resourcePaths = new HashSet<>();

    for (String packagePath : (ArrayList<String>) packagePaths) {
      char[] separators = {'/'};
      Intrinsics.checkNotNullParameter(packagePath, "<this>");
      List segments = StringsKt.split(packagePath, separators, false, 0);
      IntProgression range = new IntRange(1, segments.size());
      ArrayList prefixes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
      IntIterator iterator = range.iterator();

      // Collect every parent directory of the package path
      while (iterator.hasNext()) {
        prefixes.add(CollectionsKt.joinToString((Iterable) segments.subList(0, iterator.nextInt()), "/", "", "", -1, "...", null));
      }

      // The full package path is added again alongside its prefixes; the hash set keeps only one
      // copy.
      CollectionsKt.addAll(resourcePaths, CollectionsKt.plus((Collection) prefixes, packagePath));
    }

    // The empty name is probed first, before the sorted prefixes, so class-path roots are asked
    // for ahead of package directories.
    ArrayList searchPaths = (ArrayList) CollectionsKt.plus((Collection) CollectionsKt.listOf(""), (Iterable) CollectionsKt.sortedWith(resourcePaths, new PathComparator<>()));
    ArrayList urls = new ArrayList<>();

    for (String searchPath : (ArrayList<String>) searchPaths) {
      // Each probe may match several class-path entries; all matches are collected before
      // duplicates are removed.
      Enumeration<URL> resources = loader.getResources(searchPath);
      Object found;
      if (resources != null) {
        found = Collections.list(resources);
        Intrinsics.checkNotNullExpressionValue(found, "list(this)");
      } else {
        found = EmptyList.INSTANCE;
      }
      CollectionsKt.addAll(urls, (Iterable) found);
    }

    HashSet seenPaths = new HashSet<>();
    ArrayList distinctUrls = new ArrayList<>();

    for (Object url : urls) {
      String urlPath = ((URL) url).getPath();
      Intrinsics.checkNotNullExpressionValue(urlPath, "it.path");
      // Keep one URL per archive or directory, identified by the part before '!'
      if (seenPaths.add(StringsKt.substringBefore(urlPath, '!', urlPath))) {
        distinctUrls.add(url);
      }
    }

    return distinctUrls;
  }

  /**
   * Copies all remaining bytes of the buffer into segments taken from the sink, one segment at a
   * time. The sink is closed in the finally block whether the copy ends normally or throws.
   */
  public static final void drainToSink(Sink sink, ByteBuffer buffer) {
    Intrinsics.checkNotNullParameter(sink, "<this>");
    Intrinsics.checkNotNullParameter(buffer, "bb");
    int originalLimit = buffer.limit();
    Segment segment = SegmentPool.obtain(sink, 1, null);

    try {
      while (true) {
        // The buffer limit is narrowed temporarily so one write fills at most the free space of
        // the current segment. Example: 10 bytes left and 4 free gives a 4-byte write, and the
        // loop then continues with a new segment.
        int chunk = Math.min(buffer.remaining(), segment.limit - segment.pos);
        buffer.limit(buffer.position() + chunk);
        ByteBufferOps.write(segment, buffer);
        // The original limit is restored after each write, so hasRemaining reflects the whole
        // unread range rather than the narrowed one.
        buffer.limit(originalLimit);
        if (!buffer.hasRemaining()) {
          return;
        }

        segment = SegmentPool.obtain(sink, 1, segment);
      }
    } finally {
      sink.close();
    }
  }

  @Override
  public CryptoKey parseKey(SerializedKey key) throws GeneralSecurityException {
    SerializedKeyProto serialized = (SerializedKeyProto)key;
    KeyFormat format = KeySerialization.FORMAT;
    if (serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
      try {
        KeyMessage keyMessage = KeyMessage.parseFrom(serialized.value, ExtensionRegistry.EMPTY_REGISTRY);
        if (keyMessage.getVersion() != 0) {
          throw new GeneralSecurityException("Only version 0 keys are accepted");
        }

        return KeyCreator.createKey(KeySerialization.parseKeyMaterial(serialized.keyFormat), SecretBytes.copyFrom(keyMessage.getKey().toByteArray()), serialized.outputPrefixType);
      } catch (ProtoParseException e) {
        throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
      }
    } else {
      throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
    }
  }

  @Override
  public void checkClassDescriptor(ClassDescriptor descriptor) {
    Intrinsics.checkNotNullParameter(descriptor, "classDescriptor");
  }

  public void checkKotlinType(KotlinType kotlinType) {
    Intrinsics.checkNotNullParameter(kotlinType, "kotlinType");
  }

  /**
   * Looks for a field named "ucp" whose type's simple name is "URLClassPath", first among this
   * class's declared fields, then up the superclass chain. It returns null when no class in the
   * chain has one.
   */
  public static final Field findUcpField(Class<?> type) {
    Field found;
    search: {
      Field[] fields = type.getDeclaredFields();
      Intrinsics.checkNotNullExpressionValue(fields, "declaredFields");
      int count = fields.length;
      int index = 0;

      while (true) {
        if (index >= count) {
          found = null;
          break search;
        }

        found = fields[index];
        if (Intrinsics.areEqual(found.getName(), "ucp") && Intrinsics.areEqual(found.getType().getSimpleName(), "URLClassPath")) {
          break;
        }

        ++index;
      }
    }

    if (found != null) {
      return found;
    } else {
      Class superclass = type.getSuperclass();
      if (superclass != null) {
        Field inherited = findUcpField(superclass);
        if (inherited != null) {
          return inherited;
        }
      }

      return null;
    }
  }

  /**
   * Sets the duration of an extra no-op animator to the latest end time among the given animators,
   * duration plus start delay, inserts it at index 0 of the caller's list, and plays them all
   * together. Example: (300 ms, 100 ms delay) and (200 ms, no delay) give 400 ms.
   */
  public static void playTogetherWithLeadIn(AnimatorSet set, ArrayList animators) {
    long totalDuration = 0L;
    int size = animators.size();

    for(int i = 0; i < size; ++i) {
      Animator animator = (Animator)animators.get(i);
      long startDelay = animator.getStartDelay();
      totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
    }

    // An empty animator spanning the longest child keeps the set running for the full time
    ValueAnimator spacer = ValueAnimator.ofInt(0, 0);
    spacer.setDuration(totalDuration);
    animators.add(0, spacer);
    set.playTogether(animators);
  }

  /**
   * Maps input 0 to 1, 1 to 2 and 1000 to 1001; every other value maps to 0.
   */
  public static int mapObjectTypeToProfile(int objectType) {
    if (objectType != 0) {
      if (objectType != 1) {
        return objectType != 1000 ? 0 : 1001;
      } else {
        return 2;
      }
    } else {
      return 1;
    }
  }

  /**
   * Each value is written as two uppercase hex digits; for example (100, 0, 40) gives
   * "avc1.640028".
   */
  public static String buildAvcCodecString(int profileIdc, int constraintFlags, int levelIdc) {
    return String.format("avc1.%02X%02X%02X", profileIdc, constraintFlags, levelIdc);
  }

  /**
   * Calls addSuppressed reflectively; if the method cannot be found or the call throws, it returns
   * without error and the suppressed throwable is lost.
   */
  public static void addSuppressedSafely(Throwable target, Throwable suppressed) {
    Method addSuppressed;
    try {
      addSuppressed = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
    } catch (Exception e) {
      return;
    }

    try {
      addSuppressed.invoke(target, suppressed);
    } catch (Exception e) {
    }
  }

  /**
   * Builds the prefix from the profile-space letter, profile, compatibility flags in hex, tier
   * letter (H when tierFlag is true, L otherwise) and level. Example: space 1, tier false, profile
   * 1, flags 6, constraint bytes {0x90,0,0,0,0,0}, level 93 gives "hvc1.A1.6.L93.90".
   */
  public static String buildHevcCodecString(int profileSpace, boolean tierFlag, int profileIdc, int profileCompatibilityFlags, int[] constraintBytes, int levelIdc) {
    Object[] formatArgs = new Object[]{PROFILE_SPACE_LETTERS[profileSpace], profileIdc, profileCompatibilityFlags, true != tierFlag ? 'L' : 'H', levelIdc};
    String prefix = String.format(Locale.US, "hvc1.%s%d.%X.%c%d", formatArgs);
    StringBuilder builder = new StringBuilder(prefix);

    // Trailing zero constraint bytes are omitted
    int constraintCount;
    // Counts down from six to the last nonzero byte, so constraintBytes must hold at least six
    // entries; with all six zero no constraint part is appended.
    for(constraintCount = 6; constraintCount > 0; --constraintCount) {
      int last = constraintCount - 1;
      if (constraintBytes[last] != 0) {
        break;
      }
    }

    for(int i = 0; i < constraintCount; ++i) {
      String part = String.format(".%02X", constraintBytes[i]);
      builder.append(part);
    }

    return builder.toString();
  }

  @Override
  public Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
    return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
  }

  @Override
  public void processClassDescriptor(ClassDescriptor descriptor) {
  }

  /**
   * Never returns normally; it always throws an AssertionError that lists the given types
   * separated by commas.
   */
  public KotlinType throwIntersectionTypeError(LinkedHashSet types) {
    Intrinsics.checkNotNullParameter(types, "types");
    throw new AssertionError("There should be no intersection type in existing descriptors, but found: ".concat(CollectionsKt.joinToString(types, ", ", "", "", -1, "...", null)));
  }

  /**
   * Checks only the type for null; the descriptor is not inspected.
   */
  public void checkKotlinTypeWithDescriptor(KotlinType kotlinType, ClassDescriptor descriptor) {
    Intrinsics.checkNotNullParameter(kotlinType, "kotlinType");
  }

  static {
    INSTANCE = new MediaUtils();
    SECONDARY_INSTANCE = new MediaUtils();
    TERTIARY_INSTANCE = new MediaUtils();
    PROFILE_SPACE_LETTERS = new String[]{"", "A", "B", "C"};
    NAL_START_CODE = new byte[]{0, 0, 0, 1};
  }
}
