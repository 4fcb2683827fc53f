/*
 * Replacement callback for a Kotlin Regex.replace over formula matches: each call records the
 * formula and returns a numbered @@MATH…@@ token in its place. The number is the size of
 * placeholders before the new Pair(formula, isDisplay) is appended, so it equals that pair's index
 * as long as only this callback adds to the list. Inline formulas that bigOperatorPattern rewrites
 * are also forced into \displaystyle.
 */
package app.correction;

import app.wrongbook.ContentFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import a0.SharedSteps;

/**
 * 将公式匹配替换为 @@MATH序号@@ 占位，并按序记录公式内容及是否为行间公式
 */
public final class MathReplacer implements Function1 {
    public final ArrayList placeholders;

    public MathReplacer(ArrayList placeholders) {
        this.placeholders = placeholders;
    }

    @Override public final Object invoke(Object o) {
        MatchResult match = (MatchResult) o;
        Intrinsics.checkNotNullParameter(match, "match");
        // Groups 1 and 2 mark display formulas, so the caller's pattern needs at least three
        // groups; unmatched groups read as empty strings.
        final boolean isDisplay = match.getGroupValues().get(1).length() > 0
            || match.getGroupValues().get(2).length() > 0;
        // 跳过第 0 组（整段匹配），取其余分组
        List groups = match.getGroupValues();
        int remaining = groups.size() - 1;
        Iterable contents;
        if (remaining <= 0) {
            contents = CollectionsKt.emptyList();
        } else if (remaining == 1) {
            contents = CollectionsKt.listOf(CollectionsKt.last(groups));
        } else {
            ArrayList rest = new ArrayList(remaining);
            if (groups instanceof RandomAccess) {
                int size = groups.size();
                for (int i = 1; i < size; i++) {
                    rest.add(groups.get(i));
                }
            } else {
                Iterator iterator = groups.listIterator(1);
                while (iterator.hasNext()) {
                    rest.add(iterator.next());
                }
            }
            contents = rest;
        }
        // The formula is the first non-empty group after group 0, trimmed, e.g. groups ("", "", "
        // a+b ") give "a+b"; if every group is empty, NoSuchElementException aborts the whole
        // replace.
        String content = null;
        Iterator it = contents.iterator();
        while(it.hasNext()){
            final String str=(String)it.next();
            if(str.length()>0){
                content=str;
                break;
            }
        }
        if(content==null)throw new NoSuchElementException("Collection contains no element matching the predicate.");
        String ph=SharedSteps.joinIndex(placeholders.size(), "@@MATH", "@@");
        String math=StringsKt.trim(content).toString();
        if(!isDisplay) {
            String lim=MathConverter.bigOperatorPattern.replace(math,new ContentFormatter(12));
            // The prefix is added only when the rewrite changed something and the text does not
            // already start with \displaystyle, so it is never doubled.
            if(!Intrinsics.areEqual(lim,math)){
                if(!StringsKt.startsWith(lim,"\\displaystyle",false)){
                    lim="\\displaystyle "+lim;
                }
            }
            math=lim;
        }
        placeholders.add(new Pair(math,isDisplay));
        return ph;
    }
}
