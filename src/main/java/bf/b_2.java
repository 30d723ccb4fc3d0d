/*
 * Describes a Java annotation from its fully qualified name and an optional JavaAnnotation. The
 * constructor resolves the source element, falling back to NO_SOURCE, and keeps the first argument
 * and the IDE-external flag. It also registers a lazy value, filled by b_2$a with the built-in
 * type for the name on the first getType call. getAllValueArguments always returns an empty map,
 * whatever arguments exist.
 */
package bf;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyMap;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public class b_2 implements kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor, kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor {
    /**
     * Property reference for "type", passed to StorageKt.getValue as the delegated property's key.
     */
    public static final kotlin.reflect.KProperty<?>[] f = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(b_2.class), "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;"))};
    public final kotlin.reflect.jvm.internal.impl.name.FqName a_5;
    public final boolean e;
    public final kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument d;
    public final SourceElement b;
    public final kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue c;

    public b_2(kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext lazyContext, kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation classLike, kotlin.reflect.jvm.internal.impl.name.FqName fqName) {
        SourceElement sourceElement;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Set first because the lazy type function built below reads it.
        this.a_5 = fqName;
        if (classLike == null) {
            sourceElement = null;
        } else {
            // Without an annotation there is no source element, and the factory may also return
            // null.
            sourceElement = lazyContext.getComponents().getSourceElementFactory().source(classLike);
        }
        if (sourceElement == null) {
            // Both null cases end up as NO_SOURCE, so getSource never returns null.
            sourceElement = SourceElement.NO_SOURCE;
        }
        this.b = sourceElement;
        // Only registers the computation; the storage manager runs it on the first getType call.
        this.c = lazyContext.getComponents().getStorageManager().createLazyValue(new b_2$a(lazyContext, this));
        Collection<kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument> collection = classLike == null ? null : classLike.getArguments();
        // firstOrNull gives null when there are no arguments; later arguments are not kept.
        this.d = collection == null ? null : CollectionsKt.firstOrNull(collection);
        // A null annotation compares null with TRUE, which gives false.
        this.e = kotlin.jvm.internal.Intrinsics.areEqual(classLike == null ? null : Boolean.valueOf(classLike.isIdeExternalAnnotation()), Boolean.TRUE);
    }

    @Override
    public Map<kotlin.reflect.jvm.internal.impl.name.Name, kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue<?>> getAllValueArguments() {
        // Empty whatever the annotation carries, so the d field is not exposed here.
        return EmptyMap.INSTANCE;
    }

    @Override
    public kotlin.reflect.jvm.internal.impl.name.FqName getFqName() {
        return this.a_5;
    }

    @Override
    public SourceElement getSource() {
        return this.b;
    }

    @Override
    public KotlinType getType() {
        // Returns the lazily computed value, built once, cast to SimpleType.
        return (SimpleType) kotlin.reflect.jvm.internal.impl.storage.StorageKt.getValue(this.c, f[0]);
    }

    @Override
    public boolean isIdeExternalAnnotation() {
        return this.e;
    }
}
