/*
 * Groups the app's picture sets into constant arrays of drawable resource IDs, one array per
 * topic: letters, numbers, colours, shapes, days, months, fruits, vegetables, animals, vehicles
 * and body parts. Each array lists R.drawable entries in a fixed order, so an index picks one
 * picture and the array length is the size of that set. Nothing is computed here; the arrays are
 * built once, when the interface is initialised.
 */
package com.selnevel.utils;

import com.selnevel.kidslearning.R;

/**
 * Every field of an interface is implicitly public, static and final, so the explicit modifiers
 * below only repeat what the language already applies.
 */
public interface DataConstants {


    /**
     * Holds 26 entries in alphabet order, so index i is the picture for the letter 'a' + i; for
     * example, index 2 gives alphabet_c. The elements are boxed Integer values rather than int, so
     * the array can be passed where an Integer[] is needed.
     */
    public static final Integer[] LETTERS_OPTIONS_IMG_ID = {

            R.drawable.alphabet_a,
            R.drawable.alphabet_b,
            R.drawable.alphabet_c,
            R.drawable.alphabet_d,
            R.drawable.alphabet_e,
            R.drawable.alphabet_f,
            R.drawable.alphabet_g,
            R.drawable.alphabet_h,
            R.drawable.alphabet_i,
            R.drawable.alphabet_j,
            R.drawable.alphabet_k,
            R.drawable.alphabet_l,
            R.drawable.alphabet_m,
            R.drawable.alphabet_n,
            R.drawable.alphabet_o,
            R.drawable.alphabet_p,
            R.drawable.alphabet_q,
            R.drawable.alphabet_r,
            R.drawable.alphabet_s,
            R.drawable.alphabet_t,
            R.drawable.alphabet_u,
            R.drawable.alphabet_v,
            R.drawable.alphabet_w,
            R.drawable.alphabet_x,
            R.drawable.alphabet_y,
            R.drawable.alphabet_z
    };

    /**
     * Holds 20 entries where index i is the picture for the number i + 1, so index 0 gives one and
     * index 19 gives twenty. The trailing comma after the last element is legal Java and adds no
     * element.
     */
    public static final Integer[] NUMBERS_OPTIONS_IMG_ID = {

            R.drawable.one,
            R.drawable.two,
            R.drawable.three,
            R.drawable.four,
            R.drawable.five,
            R.drawable.six,
            R.drawable.seven,
            R.drawable.eight,
            R.drawable.nine,
            R.drawable.ten,
            R.drawable.eleven,
            R.drawable.twelve,
            R.drawable.thirteen,
            R.drawable.fourteen,
            R.drawable.fifteen,
            R.drawable.sixteen,
            R.drawable.seventeen,
            R.drawable.eighteen,
            R.drawable.nineteen,
            R.drawable.twenty,
    };

    /**
     * Holds ten sun pictures ordered alphabetically by colour name, black at index 0 through
     * yellow at index 9, so neighbouring indexes are not neighbouring colours.
     */
    public static final Integer[] COLORS_OPTIONS_IMG_ID = {

            R.drawable.sun_black,
            R.drawable.sun_blue,
            R.drawable.sun_brown,
            R.drawable.sun_green,
            R.drawable.sun_orange,
            R.drawable.sun_pink,
            R.drawable.sun_purple,
            R.drawable.sun_red,
            R.drawable.sun_white,
            R.drawable.sun_yellow

    };

    /**
     * Holds eight shape pictures in alphabetical order, circle at index 0 through triangle at
     * index 7.
     */
    public static final Integer[] SHAPES_OPTIONS_IMG_ID = {


            R.drawable.shape_circle,
            R.drawable.shape_diamond,
            R.drawable.shape_heart,
            R.drawable.shape_polygon,
            R.drawable.shape_rectangle,
            R.drawable.shape_square,
            R.drawable.shape_star,
            R.drawable.shape_triangle

    };

    /**
     * Holds seven entries with Sunday at index 0 and Saturday at index 6. This is
     * java.util.Calendar's DAY_OF_WEEK value minus one, because Calendar.SUNDAY is 1.
     */
    public static final Integer[] DAYS_OPTIONS_IMG_ID = {

            R.drawable.day_sunday,
            R.drawable.day_monday,
            R.drawable.day_tuesday,
            R.drawable.day_wednesday,
            R.drawable.day_thursday,
            R.drawable.day_friday,
            R.drawable.day_saturday,

    };

    /**
     * Holds twelve entries with January at index 0 and December at index 11. This matches
     * java.util.Calendar's MONTH numbering, which starts at JANUARY = 0.
     */
    public static final Integer[] MONTHS_OPTIONS_IMG_ID = {

            R.drawable.month_january,
            R.drawable.month_february,
            R.drawable.month_march,
            R.drawable.month_april,
            R.drawable.month_may,
            R.drawable.month_june,
            R.drawable.month_july,
            R.drawable.month_august,
            R.drawable.month_september,
            R.drawable.month_october,
            R.drawable.month_november,
            R.drawable.month_december,
    };

    /**
     * Holds 14 fruit pictures in alphabetical order, apple at index 0 through watermelon at index
     * 13.
     */
    public static final Integer[] FRUITS_OPTIONS_IMG_ID = {

            R.drawable.fruit_apple,
            R.drawable.fruit_banana,
            R.drawable.fruit_cherry,
            R.drawable.fruit_coconut,
            R.drawable.fruit_grapes,
            R.drawable.fruit_lemon,
            R.drawable.fruit_mango,
            R.drawable.fruit_orange,
            R.drawable.fruit_papaya,
            R.drawable.fruit_pear,
            R.drawable.fruit_pineapple,
            R.drawable.fruit_starfruit,
            R.drawable.fruit_straweberry,
            R.drawable.fruit_watermelon,
    };

    /**
     * Holds 18 vegetable pictures in alphabetical order, artichoke at index 0 through tomato at
     * index 17. These resource names carry no category prefix, unlike the fruit entries.
     */
    public static final Integer[] VEGETABLES_OPTIONS_IMG_ID = {

            R.drawable.artichoke,
            R.drawable.asparagus,
            R.drawable.beetroot,
            R.drawable.broccoli,
            R.drawable.cabbage,
            R.drawable.carrot,
            R.drawable.cauliflower,
            R.drawable.celery,
            R.drawable.corn,
            R.drawable.cucumber,
            R.drawable.eggplant,
            R.drawable.greenbeans,
            R.drawable.mushroom,
            R.drawable.onion,
            R.drawable.potato,
            R.drawable.pumpkin,
            R.drawable.radish,
            R.drawable.tomato,
    };

    /**
     * Holds 20 animal pictures in alphabetical order, camel at index 0 through zebra at index 19.
     */
    public static final Integer[] ANIMALS_OPTIONS_IMG_ID = {

            R.drawable.camel,
            R.drawable.cat,
            R.drawable.cow,
            R.drawable.dear,
            R.drawable.dog,
            R.drawable.elephant,
            R.drawable.fox,
            R.drawable.giraffe,
            R.drawable.goat,
            R.drawable.hippo,
            R.drawable.horse,
            R.drawable.kangaroo,
            R.drawable.lion,
            R.drawable.monkey,
            R.drawable.panda,
            R.drawable.rabbit,
            R.drawable.rat,
            R.drawable.sheep,
            R.drawable.tiger,
            R.drawable.zebra,
    };

    /**
     * Holds 16 vehicle pictures in alphabetical order, airplane at index 0 through yatch at index
     * 15.
     */
    public static final Integer[] VEHICLES_OPTIONS_IMG_ID = {

            R.drawable.airplane,
            R.drawable.ambulance,
            R.drawable.auto,
            R.drawable.bicycle,
            R.drawable.bus,
            R.drawable.car,
            R.drawable.crane,
            R.drawable.fire_engine,
            R.drawable.helicopter,
            R.drawable.motorcycle,
            R.drawable.scooter,
            R.drawable.tank,
            R.drawable.tractor,
            R.drawable.train,
            R.drawable.truck,
            R.drawable.yatch,
    };

    /**
     * Holds ten body-part pictures in alphabetical order, ear at index 0 through nose at index 9.
     */
    public static final Integer[] BODY_PARTS_OPTIONS_IMG_ID = {

            R.drawable.ear,
            R.drawable.eye,
            R.drawable.feet,
            R.drawable.fingers,
            R.drawable.hand,
            R.drawable.head,
            R.drawable.leg,
            R.drawable.lip,
            R.drawable.mouth,
            R.drawable.nose,
    };

}
