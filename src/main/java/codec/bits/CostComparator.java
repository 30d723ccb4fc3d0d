/*
 * Orders Nodes by bits, fewest first; the CodeTables argument is not kept.
 */
package codec.bits;

import java.util.Comparator;

public class CostComparator implements Comparator {

    @Override
    public int compare(Object o1,
                       Object o2) {

        Node node1 = (Node) o1;
        Node node2 = (Node) o2;
        return node1.bits - node2.bits;
    }

    public CostComparator(CodeTables tables) {}
}
