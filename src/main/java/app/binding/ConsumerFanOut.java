/*
 * Forwards each received value to every element of the list it was built with. With id 0, each
 * element is called as an RxJava Consumer. With any other id, each element gets onNext as an
 * Observer.
 */
package app.binding;

import java.util.Iterator;
import java.util.List;

public final class ConsumerFanOut implements io.reactivex.functions.Consumer {

    public final int $r8$classId;
    public final List f$0;

    public ConsumerFanOut(List list, int i) {
        this.$r8$classId = i;
        this.f$0 = list;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.$r8$classId) {
            case 0:
                List to = this.f$0;
                // Elements are called in list order. An exception from one element stops the loop,
                // so later elements miss the value, and the exception leaves accept.
                Iterator iterator = to.iterator();
                while (iterator.hasNext()) {
                    ((io.reactivex.functions.Consumer) iterator.next()).accept(obj);
                }
                return;
            default:
                List to2 = this.f$0;
                Iterator iterator2 = to2.iterator();
                while (iterator2.hasNext()) {
                    ((io.reactivex.Observer) iterator2.next()).onNext(obj);
                }
                return;
        }
    }
}
