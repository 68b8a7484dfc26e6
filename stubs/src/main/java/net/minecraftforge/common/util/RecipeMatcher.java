// Stand-in for Forge's RecipeMatcher.
package net.minecraftforge.common.util;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class RecipeMatcher {
    public static <T> int[] findMatches(List<T> inputs, List<? extends Predicate<T>> tests) {
        if (inputs.size() != tests.size()) return null;
        int[] inputOfTest = new int[tests.size()];
        Arrays.fill(inputOfTest, -1);
        for (int i = 0; i < inputs.size(); i++)
            if (!assign(i, inputs, tests, inputOfTest, new boolean[tests.size()])) return null;
        int[] testOfInput = new int[inputs.size()];
        for (int t = 0; t < tests.size(); t++) testOfInput[inputOfTest[t]] = t;
        return testOfInput;
    }

    // Gives the input a test it passes, moving the input that held that test on to another of its tests if needed.
    private static <T> boolean assign(int input, List<T> inputs, List<? extends Predicate<T>> tests, int[] inputOfTest, boolean[] tried) {
        for (int t = 0; t < tests.size(); t++) {
            if (tried[t] || !tests.get(t).test(inputs.get(input))) continue;
            tried[t] = true;
            if (inputOfTest[t] < 0 || assign(inputOfTest[t], inputs, tests, inputOfTest, tried)) {
                inputOfTest[t] = input;
                return true;
            }
        }
        return false;
    }
}
