// Stand-in for Kotlin's CoroutineContext as the copied timeout queue names it (shrunk name
// ld.e_2), with its members under their shrunk names: a = get, g = fold, c = minusKey, C = plus.
// a_2 is an element (a context of one), b_2 its key.
package ld;

import java.util.ArrayList;
import java.util.List;

public interface e_2 {
    <E extends a_2> E a(b_2<E> key);

    <R> R g(R initial, sd.p_2<? super R, ? super a_2, ? extends R> operation);

    e_2 c(b_2<?> key);

    e_2 C(e_2 context);

    /** The context with no element. */
    e_2 EMPTY = new Elements(new ArrayList<>());

    interface b_2<E extends a_2> {
    }

    interface a_2 extends e_2 {
        b_2<?> getKey();

        @Override
        @SuppressWarnings("unchecked")
        default <E extends a_2> E a(b_2<E> key) {
            return getKey() == key ? (E) this : null;
        }

        @Override
        default <R> R g(R initial, sd.p_2<? super R, ? super a_2, ? extends R> operation) {
            return operation.x(initial, this);
        }

        @Override
        default e_2 c(b_2<?> key) {
            return getKey() == key ? EMPTY : this;
        }

        @Override
        default e_2 C(e_2 context) {
            return Elements.plus(this, context);
        }
    }

    /** A context of several elements, one per key; a later element replaces one of its key. */
    final class Elements implements e_2 {
        private final List<a_2> elements;

        Elements(List<a_2> elements) {
            this.elements = elements;
        }

        static e_2 plus(e_2 left, e_2 right) {
            List<a_2> all = new ArrayList<>();
            left.g(all, (list, element) -> add(list, element));
            right.g(all, (list, element) -> add(list, element));
            return all.size() == 1 ? all.get(0) : new Elements(all);
        }

        private static List<a_2> add(List<a_2> list, a_2 element) {
            list.removeIf(e -> e.getKey() == element.getKey());
            list.add(element);
            return list;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E extends a_2> E a(b_2<E> key) {
            for (a_2 element : elements) {
                if (element.getKey() == key) {
                    return (E) element;
                }
            }
            return null;
        }

        @Override
        public <R> R g(R initial, sd.p_2<? super R, ? super a_2, ? extends R> operation) {
            R result = initial;
            for (a_2 element : elements) {
                result = operation.x(result, element);
            }
            return result;
        }

        @Override
        public e_2 c(b_2<?> key) {
            List<a_2> rest = new ArrayList<>(elements);
            rest.removeIf(e -> e.getKey() == key);
            return rest.size() == 1 ? rest.get(0) : new Elements(rest);
        }

        @Override
        public e_2 C(e_2 context) {
            return plus(this, context);
        }
    }
}
