/*
 * Maps a numeric type code to a fixed row of stats held in public fields. The constructor hands
 * the code to applyType, whose switch copies one row into typeId, size, health, maxHealth, damage,
 * range, speed and cooldown. Codes 100 to 138 and 198 to 205 have rows; any other code leaves the
 * initial values (typeId 0, size 1, the rest 0), so typeId 0 marks a code with no row. The fields
 * stay writable, so a caller can lower health while maxHealth keeps the starting value.
 */
package unnamed;

public final class TypeConfig {
    /**
     * Each matching case writes its own code here, so it stays 0 only when the code has no case.
     */
    public int typeId = 0;
    /**
     * The 1 here is what an unmatched code keeps; codes 198 and 199 also set 1.
     */
    public int size = 1;
    public int health = 0;
    public int maxHealth = 0;
    public int damage = 0;
    public int range = 0;
    public int speed = 0;
    public int cooldown = 0;
    /**
     * Builds a fresh instance per call: new TypeConfig(102) gives size 4, health and maxHealth 60,
     * damage 17, range 15, speed 10 and cooldown 10.
     */
    public TypeConfig(int type) {
        applyType(type);
    }

    /**
     * Each case sets every field and returns, so no case runs into the next; there is no default
     * branch, which leaves unmatched codes at the initial values.
     */
    private void applyType(int type) {
        switch (type) {
            // Codes 100 and 101 share every value except cooldown, 21 here against 8.
            case 100:
                typeId = 100;
                size = 2;
                // The chained assignment gives health and maxHealth the same starting value; later
                // writes to one do not change the other.
                maxHealth = health = 50;
                damage = 11;
                range = 14;
                // Across codes 100 to 138 speed never falls from one code to the next, going from
                // 10 up to 93, and cooldown does the same from 101 on, going from 8 up to 60.
                speed = 10;
                cooldown = 21;
                return;

            case 101:
                typeId = 101;
                size = 2;
                maxHealth = health = 50;
                damage = 11;
                range = 14;
                speed = 10;
                cooldown = 8;
                return;

            // From 102 to 104 size rises by 2 and health by 10 per code: sizes 4, 6, 8 and health
            // 60, 70, 80.
            case 102:
                typeId = 102;
                size = 4;
                maxHealth = health = 60;
                damage = 17;
                range = 15;
                speed = 10;
                cooldown = 10;
                return;

            case 103:
                typeId = 103;
                size = 6;
                maxHealth = health = 70;
                damage = 25;
                range = 20;
                speed = 14;
                cooldown = 12;
                return;

            case 104:
                typeId = 104;
                size = 8;
                maxHealth = health = 80;
                damage = 31;
                range = 21;
                speed = 14;
                cooldown = 12;
                return;

            // Size stays at 8 from 104, while health jumps from 80 to 140 and damage from 31 to
            // 44.
            case 105:
                typeId = 105;
                size = 8;
                maxHealth = health = 140;
                damage = 44;
                range = 22;
                speed = 16;
                cooldown = 14;
                return;

            case 106:
                typeId = 106;
                size = 10;
                maxHealth = health = 200;
                damage = 47;
                range = 22;
                speed = 18;
                cooldown = 15;
                return;

            // Health is not ordered by code: 107 has 228 while 108 has 220.
            case 107:
                typeId = 107;
                size = 12;
                maxHealth = health = 228;
                damage = 53;
                range = 23;
                speed = 20;
                cooldown = 17;
                return;

            // Despite the lower health, 108 has more damage and range than 107: 71 against 53 and
            // 30 against 23.
            case 108:
                typeId = 108;
                size = 12;
                maxHealth = health = 220;
                damage = 71;
                range = 30;
                speed = 26;
                cooldown = 18;
                return;

            case 109:
                typeId = 109;
                size = 14;
                maxHealth = health = 276;
                damage = 74;
                range = 40;
                speed = 30;
                cooldown = 20;
                return;

            // Codes 110 and 111 share size 18 and health 260 and differ in damage, range, speed
            // and cooldown.
            case 110:
                typeId = 110;
                size = 18;
                maxHealth = health = 260;
                damage = 86;
                range = 41;
                speed = 30;
                cooldown = 21;
                return;

            case 111:
                typeId = 111;
                size = 18;
                maxHealth = health = 260;
                damage = 92;
                range = 42;
                speed = 32;
                cooldown = 22;
                return;

            case 112:
                typeId = 112;
                size = 20;
                maxHealth = health = 300;
                damage = 97;
                range = 43;
                speed = 34;
                cooldown = 24;
                return;

            // Code 113's health of 282 is below the 300 of both 112 and 114.
            case 113:
                typeId = 113;
                size = 20;
                maxHealth = health = 282;
                damage = 103;
                range = 42;
                speed = 36;
                cooldown = 25;
                return;

            case 114:
                typeId = 114;
                size = 22;
                maxHealth = health = 300;
                damage = 108;
                range = 39;
                speed = 36;
                cooldown = 27;
                return;

            case 115:
                typeId = 115;
                size = 22;
                maxHealth = health = 324;
                damage = 114;
                range = 45;
                speed = 40;
                cooldown = 28;
                return;

            // From here through 138 each code adds 12 or 13 health, 332, 344, 357 and on up to
            // 613.
            case 116:
                typeId = 116;
                size = 24;
                maxHealth = health = 332;
                damage = 120;
                range = 51;
                speed = 43;
                cooldown = 29;
                return;

            case 117:
                typeId = 117;
                size = 24;
                maxHealth = health = 344;
                damage = 130;
                range = 58;
                speed = 45;
                cooldown = 31;
                return;

            case 118:
                typeId = 118;
                size = 26;
                maxHealth = health = 357;
                damage = 139;
                range = 65;
                speed = 47;
                cooldown = 32;
                return;

            case 119:
                typeId = 119;
                size = 26;
                maxHealth = health = 370;
                damage = 155;
                range = 71;
                speed = 49;
                cooldown = 34;
                return;

            case 120:
                typeId = 120;
                size = 28;
                maxHealth = health = 383;
                damage = 166;
                range = 76;
                speed = 52;
                cooldown = 35;
                return;

            case 121:
                typeId = 121;
                size = 28;
                maxHealth = health = 396;
                damage = 178;
                range = 80;
                speed = 54;
                cooldown = 36;
                return;

            case 122:
                typeId = 122;
                size = 30;
                maxHealth = health = 408;
                damage = 192;
                range = 84;
                speed = 56;
                cooldown = 38;
                return;

            // Damage is not ordered here: 123, 124 and 126 all have 196 while 125 has 200.
            case 123:
                typeId = 123;
                size = 30;
                maxHealth = health = 421;
                damage = 196;
                range = 80;
                speed = 59;
                cooldown = 39;
                return;

            case 124:
                typeId = 124;
                size = 30;
                maxHealth = health = 434;
                damage = 196;
                range = 96;
                speed = 61;
                cooldown = 41;
                return;

            case 125:
                typeId = 125;
                size = 32;
                maxHealth = health = 447;
                damage = 200;
                range = 90;
                speed = 63;
                cooldown = 42;
                return;

            case 126:
                typeId = 126;
                size = 32;
                maxHealth = health = 460;
                damage = 196;
                range = 96;
                speed = 65;
                cooldown = 43;
                return;

            // Codes 127 and 128 share damage 204 and differ in size, health, range, speed and
            // cooldown.
            case 127:
                typeId = 127;
                size = 32;
                maxHealth = health = 472;
                damage = 204;
                range = 100;
                speed = 68;
                cooldown = 45;
                return;

            case 128:
                typeId = 128;
                size = 34;
                maxHealth = health = 485;
                damage = 204;
                range = 106;
                speed = 70;
                cooldown = 46;
                return;

            case 129:
                typeId = 129;
                size = 34;
                maxHealth = health = 498;
                damage = 212;
                range = 108;
                speed = 72;
                cooldown = 48;
                return;

            case 130:
                typeId = 130;
                size = 34;
                maxHealth = health = 511;
                damage = 219;
                range = 112;
                speed = 75;
                cooldown = 49;
                return;

            // Range is not ordered either: 131 has 125, above 132's 114 and 133's 116.
            case 131:
                typeId = 131;
                size = 36;
                maxHealth = health = 524;
                damage = 224;
                range = 125;
                speed = 77;
                cooldown = 50;
                return;

            case 132:
                typeId = 132;
                size = 36;
                maxHealth = health = 536;
                damage = 236;
                range = 114;
                speed = 79;
                cooldown = 52;
                return;

            case 133:
                typeId = 133;
                size = 38;
                maxHealth = health = 549;
                damage = 242;
                range = 116;
                speed = 81;
                cooldown = 53;
                return;

            case 134:
                typeId = 134;
                size = 38;
                maxHealth = health = 562;
                damage = 251;
                range = 126;
                speed = 84;
                cooldown = 55;
                return;

            // Range dips again here, 122 against 134's 126, before climbing to 140, 150 and 170 in
            // the last three codes of the group.
            case 135:
                typeId = 135;
                size = 40;
                maxHealth = health = 575;
                damage = 260;
                range = 122;
                speed = 86;
                cooldown = 56;
                return;

            case 136:
                typeId = 136;
                size = 42;
                maxHealth = health = 588;
                damage = 269;
                range = 140;
                speed = 88;
                cooldown = 57;
                return;

            case 137:
                typeId = 137;
                size = 44;
                maxHealth = health = 600;
                damage = 278;
                range = 150;
                speed = 90;
                cooldown = 59;
                return;

            // Last code of the 100 group and its largest size, 48, four above the 44 of 137.
            case 138:
                typeId = 138;
                size = 48;
                maxHealth = health = 613;
                damage = 290;
                range = 170;
                speed = 93;
                cooldown = 60;
                return;

            // Smallest row: health 1, size 1 and every other value 0.
            case 198:
                typeId = 198;
                size = 1;
                maxHealth = health = 1;
                damage = 0;
                range = 0;
                speed = 0;
                cooldown = 0;
                return;

            // Matches 198 in size, damage, speed and cooldown, but has health 750 and range 8.
            case 199:
                typeId = 199;
                size = 1;
                maxHealth = health = 750;
                damage = 0;
                range = 8;
                speed = 0;
                cooldown = 0;
                return;

            // Codes 200 to 205 all have speed 0 and cooldown 0, unlike every code from 100 to 138,
            // whose values are at least 10 and 8.
            case 200:
                typeId = 200;
                size = 10;
                maxHealth = health = 2500;
                damage = 140;
                range = 50;
                speed = 0;
                cooldown = 0;
                return;

            // Health in this group is not ordered by code: 201 has 1500, below the 2500 of 200.
            case 201:
                typeId = 201;
                size = 6;
                maxHealth = health = 1500;
                damage = 65;
                range = 35;
                speed = 0;
                cooldown = 0;
                return;

            case 202:
                typeId = 202;
                size = 20;
                maxHealth = health = 6000;
                damage = 190;
                range = 100;
                speed = 0;
                cooldown = 0;
                return;

            case 203:
                typeId = 203;
                size = 30;
                maxHealth = health = 15000;
                damage = 270;
                range = 100;
                speed = 0;
                cooldown = 0;
                return;

            case 204:
                typeId = 204;
                size = 40;
                maxHealth = health = 20000;
                damage = 350;
                range = 160;
                speed = 0;
                cooldown = 0;
                return;

            // Code 205 has the most health of any row, 30000, yet lower damage and range than 204:
            // 300 against 350 and 150 against 160.
            case 205:
                typeId = 205;
                size = 50;
                maxHealth = health = 30000;
                damage = 300;
                range = 150;
                speed = 0;
                cooldown = 0;
                return;
        }
    }
}
