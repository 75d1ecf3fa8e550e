/*
 * Stores 43 int values and two labels, each read and written only through its own getter and
 * setter, with no bounds and no links between values, so setting one never changes another.
 * Equality comes from the list part. Two entries holding different slot values but no list
 * elements are therefore equal and share a hash code, and a HashSet keeps only one of them.
 */
package ir.talsazo.mot.entries;

import java.util.ArrayList;

/**
 * Holds 42 int slots, a month number and two text labels. Because it extends ArrayList, equals and
 * hashCode depend only on list elements, not on the slots or labels.
 */
public class DateEntry extends ArrayList {

    /**
     * Every slot and the month number start at 0 and accept any int.
     */
    private int slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, slot9, slot10, slot11, slot12, slot13, slot14, slot15, slot16, slot17, slot18, slot19, monthNumber, slot21, slot22, slot23, slot24, slot25, slot26, slot27, slot28, slot29, slot30, slot31, slot32, slot33, slot34, slot35, slot36, slot37, slot38, slot39, slot40, slot41, slot42, slot43;
    /**
     * Both labels start with fixed non-empty text rather than null. Passing null to a setter makes
     * the getter return null, and the default text returns only if it is set again.
     */
    private String yearLabel = "سال", monthLabel = "ماه";

    /**
     * Setters for slots 3 to 43 are grouped here, while the setters for slots 1 and 2 sit beside
     * their getters further down.
     */
    public void setSlot3(int slot3) {
        this.slot3 = slot3;
    }

    public void setSlot4(int slot4) {
        this.slot4 = slot4;
    }

    public void setSlot5(int slot5) {
        this.slot5 = slot5;
    }

    public void setSlot6(int slot6) {
        this.slot6 = slot6;
    }

    public void setSlot7(int slot7) {
        this.slot7 = slot7;
    }

    public void setSlot8(int slot8) {
        this.slot8 = slot8;
    }

    public void setSlot9(int slot9) {
        this.slot9 = slot9;
    }

    public void setSlot10(int slot10) {
        this.slot10 = slot10;
    }

    public void setSlot11(int slot11) {
        this.slot11 = slot11;
    }

    public void setSlot12(int slot12) {
        this.slot12 = slot12;
    }

    public void setSlot13(int slot13) {
        this.slot13 = slot13;
    }

    public void setSlot14(int slot14) {
        this.slot14 = slot14;
    }

    public void setSlot15(int slot15) {
        this.slot15 = slot15;
    }

    public void setSlot16(int slot16) {
        this.slot16 = slot16;
    }

    public void setSlot17(int slot17) {
        this.slot17 = slot17;
    }

    public void setSlot18(int slot18) {
        this.slot18 = slot18;
    }

    public void setSlot19(int slot19) {
        this.slot19 = slot19;
    }

    public void setYearLabel(String yearLabel) {
        this.yearLabel = yearLabel;
    }

    /**
     * The twentieth value is named monthNumber, so there is no slot20 getter or setter. Code that
     * walks slot1 to slot43 by number must use getMonthNumber and setMonthNumber in that place.
     */
    public void setMonthNumber(int monthNumber) {
        this.monthNumber = monthNumber;
    }

    public void setMonthLabel(String monthLabel) {
        this.monthLabel = monthLabel;
    }

    public void setSlot21(int slot21) {
        this.slot21 = slot21;
    }

    public void setSlot22(int slot22) {
        this.slot22 = slot22;
    }

    public void setSlot23(int slot23) {
        this.slot23 = slot23;
    }

    public void setSlot24(int slot24) {
        this.slot24 = slot24;
    }

    public void setSlot25(int slot25) {
        this.slot25 = slot25;
    }

    public void setSlot26(int slot26) {
        this.slot26 = slot26;
    }

    public void setSlot27(int slot27) {
        this.slot27 = slot27;
    }

    public void setSlot28(int slot28) {
        this.slot28 = slot28;
    }

    public void setSlot29(int slot29) {
        this.slot29 = slot29;
    }

    public void setSlot30(int slot30) {
        this.slot30 = slot30;
    }

    public void setSlot31(int slot31) {
        this.slot31 = slot31;
    }

    public void setSlot32(int slot32) {
        this.slot32 = slot32;
    }

    public void setSlot33(int slot33) {
        this.slot33 = slot33;
    }

    public void setSlot34(int slot34) {
        this.slot34 = slot34;
    }

    public void setSlot35(int slot35) {
        this.slot35 = slot35;
    }

    public void setSlot36(int slot36) {
        this.slot36 = slot36;
    }

    public void setSlot37(int slot37) {
        this.slot37 = slot37;
    }

    public void setSlot38(int slot38) {
        this.slot38 = slot38;
    }

    public void setSlot39(int slot39) {
        this.slot39 = slot39;
    }

    public void setSlot40(int slot40) {
        this.slot40 = slot40;
    }

    public void setSlot41(int slot41) {
        this.slot41 = slot41;
    }

    public void setSlot42(int slot42) {
        this.slot42 = slot42;
    }

    public void setSlot43(int slot43) {
        this.slot43 = slot43;
    }

    /**
     * Each getter returns the latest value set. For example, getSlot1 returns 7 after setSlot1(7),
     * and 3 after a later setSlot1(3).
     */
    public int getSlot1() {

        return slot1;
    }

    public void setSlot1(int slot1) {
        this.slot1 = slot1;
    }

    public int getSlot2() {

        return slot2;
    }

    public void setSlot2(int slot2) {
        this.slot2 = slot2;
    }

    public int getSlot3() {

        return slot3;
    }

    public int getSlot4() {

        return slot4;
    }

    public int getSlot5() {

        return slot5;
    }

    public int getSlot6() {

        return slot6;
    }

    public int getSlot7() {

        return slot7;
    }

    public int getSlot8() {

        return slot8;
    }

    public int getSlot9() {

        return slot9;
    }

    public int getSlot10() {

        return slot10;
    }

    public int getSlot11() {

        return slot11;
    }

    public int getSlot12() {

        return slot12;
    }

    public int getSlot13() {

        return slot13;
    }

    public int getSlot14() {

        return slot14;
    }

    public int getSlot15() {

        return slot15;
    }

    public int getSlot16() {

        return slot16;
    }

    public int getSlot17() {

        return slot17;
    }

    public int getSlot18() {

        return slot18;
    }

    public int getSlot19() {

        return slot19;
    }

    /**
     * Returns the twentieth int, for example 13 after setMonthNumber(13). The month label is a
     * separate String and is never derived from this number.
     */
    public int getMonthNumber() {

        return monthNumber;
    }

    public int getSlot21() {

        return slot21;
    }

    public int getSlot22() {

        return slot22;
    }

    public int getSlot23() {

        return slot23;
    }

    public int getSlot24() {

        return slot24;
    }

    public int getSlot25() {

        return slot25;
    }

    public int getSlot26() {

        return slot26;
    }

    public int getSlot27() {

        return slot27;
    }

    public int getSlot28() {

        return slot28;
    }

    public int getSlot29() {

        return slot29;
    }

    public int getSlot30() {

        return slot30;
    }

    public int getSlot31() {

        return slot31;
    }

    public int getSlot32() {

        return slot32;
    }

    public int getSlot33() {

        return slot33;
    }

    public int getSlot34() {

        return slot34;
    }

    public int getSlot35() {

        return slot35;
    }

    public int getSlot36() {

        return slot36;
    }

    public int getSlot37() {

        return slot37;
    }

    public int getSlot38() {

        return slot38;
    }

    public int getSlot39() {

        return slot39;
    }

    public int getSlot40() {

        return slot40;
    }

    public int getSlot41() {

        return slot41;
    }

    public int getSlot42() {

        return slot42;
    }

    public int getSlot43() {

        return slot43;
    }

    /**
     * Returns the default year text until setYearLabel is called, then whatever was set.
     */
    public String getYearLabel() {

        return yearLabel;
    }

    public String getMonthLabel() {

        return monthLabel;
    }
}
