package com.zalsanix;

// Builds the text of each section from the shared string table and shows it in the display.
public class PageWriter {
    TextPanel display;
    String newline = "\n";
    String breakTag = PageWriter.strings[73];
    private static final String[] strings;

    public void renderSectionA() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[237] + strings[26] + breakTag
            + strings[25] + strings[779] + strings[40] + newline
            + strings[38] + strings[183] + strings[14] + newline
            + strings[38] + strings[780] + strings[14] + newline
            + strings[38] + strings[777] + strings[14] + newline
            + strings[38] + strings[771] + strings[14] + newline
            + strings[38] + strings[760] + strings[14] + newline
            + strings[38] + strings[776] + strings[14] + newline
            + strings[38] + strings[192] + strings[14] + newline
            + strings[38] + strings[765] + strings[14] + newline
            + strings[38] + strings[772] + strings[14] + newline
            + strings[38] + strings[762] + strings[14] + newline
            + strings[38] + strings[184] + strings[14] + newline
            + strings[38] + strings[782] + strings[14] + newline
            + strings[38] + strings[764] + strings[14] + newline
            + strings[38] + strings[773] + strings[14] + newline
            + strings[38] + strings[770] + strings[14] + newline
            + strings[38] + strings[778] + strings[14] + newline
            + strings[38] + strings[766] + strings[14] + newline
            + strings[38] + strings[767] + strings[14] + newline
            + strings[38] + strings[775] + strings[14] + newline
            + strings[38] + strings[781] + strings[14] + newline
            + strings[38] + strings[761] + strings[14] + newline
            + strings[38] + strings[768] + strings[14] + newline
            + strings[38] + strings[774] + strings[14] + newline
            + strings[38] + strings[769] + strings[14] + breakTag
            + strings[25] + strings[759] + strings[40] + newline
            + strings[5] + strings[763] + strings[14] + newline
            + strings[5] + strings[195] + strings[14] + newline
            + strings[5] + strings[783] + strings[14] + newline
            + strings[5] + strings[246] + strings[14]);
    }

    public void renderSectionB() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[261] + strings[26] + breakTag
            + strings[25] + strings[860] + strings[40] + newline
            + strings[530] + strings[842] + newline
            + strings[530] + strings[866] + newline
            + strings[530] + strings[839] + newline
            + strings[530] + strings[847] + newline
            + strings[530] + strings[859] + strings[14] + breakTag
            + strings[25] + strings[865] + strings[40] + breakTag
            + strings[25] + strings[863] + strings[40] + breakTag
            + strings[25] + strings[852] + strings[40] + breakTag
            + strings[25] + strings[841] + strings[40] + breakTag
            + strings[25] + strings[854] + strings[40] + breakTag
            + strings[5]  + strings[864] + strings[14] + newline
            + strings[82] + strings[270] + strings[14] + newline
            + strings[82] + strings[266] + strings[14] + newline
            + strings[82] + strings[685] + strings[14] + newline
            + strings[82] + strings[686] + strings[14] + breakTag
            + strings[30] + strings[844] + strings[40] + breakTag
            + strings[30] + strings[838] + strings[40] + newline
            + strings[33] + strings[843] + strings[14] + newline
            + strings[33] + strings[837] + strings[14] + newline
            + strings[33] + strings[850] + strings[14] + breakTag
            + strings[30] + strings[861] + strings[40] + breakTag
            + strings[5]  + strings[840] + strings[14] + newline
            + strings[82] + strings[849] + strings[14] + breakTag
            + strings[5]  + strings[862] + strings[14] + newline
            + strings[82] + strings[858] + strings[14] + newline
            + strings[82] + strings[853] + strings[14] + newline
            + strings[82] + strings[869] + strings[14] + newline
            + strings[82] + strings[848] + strings[14] + newline
            + strings[82] + strings[857] + strings[14] + breakTag
            + strings[5]  + strings[846] + strings[14] + newline
            + strings[82] + strings[834] + strings[14] + breakTag
            + strings[5]  + strings[851] + strings[14] + newline
            + strings[82] + strings[270] + strings[14] + newline
            + strings[82] + strings[266] + strings[14] + newline
            + strings[82] + strings[277] + strings[14] + newline
            + strings[82] + strings[272] + strings[14] + breakTag
            + strings[25] + strings[855] + strings[40] + newline
            + strings[5]  + strings[833] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[868] + strings[14] + breakTag
            + strings[25] + strings[836] + strings[845] + strings[40] + breakTag
            + strings[25] + strings[856] + strings[40] + breakTag
            + strings[25] + strings[867] + strings[835] + strings[40] + breakTag
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[48] + breakTag
            + strings[48] + breakTag
            + strings[48]);
    }

    public void renderSectionC() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[262] + strings[26] + breakTag
            + strings[25] + strings[555] + strings[40] + breakTag
            + strings[25] + strings[556] + strings[40] + newline
            + strings[38] + strings[554] + strings[14] + newline
            + strings[198] + strings[543] + strings[14] + newline
            + strings[198] + strings[546] + strings[14] + newline
            + strings[198] + strings[548] + strings[14] + breakTag
            + strings[38] + strings[545] + strings[14] + newline
            + strings[198] + strings[547] + strings[14] + newline
            + strings[198] + strings[546] + strings[14] + newline
            + strings[198] + strings[550] + strings[14] + breakTag
            + strings[25] + strings[549] + strings[40] + newline
            + strings[5]  + strings[553] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[544] + strings[14] + breakTag
            + strings[25] + strings[513] + strings[489] + strings[40] + breakTag
            + strings[25] + strings[551] + strings[552] + strings[40] + breakTag
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[48] + breakTag
            + strings[48] + breakTag
            + strings[48]);
    }

    public void renderSectionD() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[260] + strings[26] + breakTag
            + strings[25] + strings[813] + strings[40] + breakTag
            + strings[25] + strings[806] + strings[40] + breakTag
            + strings[25] + strings[804] + strings[40] + newline
            + strings[38] + strings[800] + strings[14] + newline
            + strings[38] + strings[812] + strings[14] + breakTag
            + strings[25] + strings[803] + strings[40] + breakTag
            + strings[25] + strings[802] + strings[40] + newline
            + strings[38] + strings[807] + strings[14] + newline
            + strings[38] + strings[810] + strings[14] + newline
            + strings[38] + strings[811] + strings[14] + newline
            + strings[38] + strings[801] + strings[14] + breakTag
            + strings[25] + strings[809] + strings[40] + newline
            + strings[5]  + strings[808] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[805] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14]);
    }

    public void renderSectionE() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[278] + strings[26] + breakTag
            + strings[25] + strings[273] + strings[40] + breakTag
            + strings[25] + strings[276] + strings[40] + breakTag
            + strings[25] + strings[268] + strings[40] + breakTag
            + strings[25] + strings[274] + strings[40] + newline
            + strings[38] + strings[265] + strings[14] + newline
            + strings[38] + strings[264] + strings[14] + breakTag
            + strings[25] + strings[269] + strings[40] + breakTag
            + strings[25] + strings[271] + strings[40] + newline
            + strings[38] + strings[270] + strings[14] + newline
            + strings[38] + strings[266] + strings[14] + newline
            + strings[38] + strings[277] + strings[14] + newline
            + strings[38] + strings[272] + strings[14] + breakTag
            + strings[25] + strings[275] + strings[40] + newline
            + strings[5]  + strings[263] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[267] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14]);
    }

    public void renderSectionF() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[239] + strings[26] + breakTag
            + strings[25] + strings[691] + strings[40] + breakTag
            + strings[25] + strings[689] + strings[40] + newline
            + strings[38] + strings[684] + strings[14] + newline
            + strings[38] + strings[683] + strings[14] + breakTag
            + strings[25] + strings[687] + strings[40] + newline
            + strings[25] + strings[692] + strings[40] + breakTag
            + strings[25] + strings[690] + strings[40] + newline
            + strings[38] + strings[270] + strings[14] + newline
            + strings[38] + strings[266] + strings[14] + newline
            + strings[38] + strings[685] + strings[14] + newline
            + strings[38] + strings[686] + strings[14] + breakTag
            + strings[25] + strings[693] + strings[40] + newline
            + strings[5]  + strings[688] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[694] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14]);
    }

    public void renderSectionG() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[229] + strings[26] + breakTag
            + strings[25] + strings[935] + strings[40] + breakTag
            + strings[25] + strings[941] + strings[40] + newline
            + strings[38] + strings[684] + strings[14] + newline
            + strings[38] + strings[940] + strings[14] + breakTag
            + strings[25] + strings[936] + strings[40] + breakTag
            + strings[25] + strings[939] + strings[40] + breakTag
            + strings[25] + strings[943] + strings[40] + newline
            + strings[38] + strings[270] + strings[14] + newline
            + strings[38] + strings[266] + strings[14] + newline
            + strings[38] + strings[277] + strings[14] + newline
            + strings[38] + strings[272] + strings[14] + breakTag
            + strings[25] + strings[942] + strings[40] + newline
            + strings[5]  + strings[938] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[937] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14]);
    }

    public void renderSectionH() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[86] + strings[26] + breakTag
            + strings[25] + strings[111] + strings[40] + newline
            + strings[38] + strings[91]  + strings[14] + newline
            + strings[38] + strings[92]  + strings[14] + newline
            + strings[38] + strings[95]  + strings[14] + newline
            + strings[38] + strings[101] + strings[14] + newline
            + strings[38] + strings[115] + strings[14] + newline
            + strings[38] + strings[88]  + strings[14] + newline
            + strings[38] + strings[93]  + strings[14] + newline
            + strings[38] + strings[105] + strings[14] + newline
            + strings[38] + strings[98]  + strings[14] + newline
            + strings[38] + strings[107] + strings[14] + breakTag
            + strings[25] + strings[117] + strings[40] + newline
            + strings[30] + AppState.label + strings[100] + strings[40] + breakTag
            + strings[5]  + strings[85]  + strings[14] + newline
            + strings[30] + strings[90]  + strings[40] + breakTag
            + strings[30] + strings[99]  + strings[40] + breakTag
            + strings[25] + strings[113] + strings[40] + newline
            + strings[30] + strings[110] + strings[40] + breakTag
            + strings[30] + AppState.label + strings[118] + strings[40] + newline
            + strings[30] + strings[103] + strings[40] + breakTag
            + strings[25] + strings[112] + strings[40] + newline
            + strings[30] + strings[97]  + strings[40] + newline
            + strings[30] + strings[119] + strings[40] + newline
            + strings[30] + strings[104] + strings[40] + breakTag
            + strings[25] + strings[116] + strings[40] + newline
            + strings[30] + strings[109] + strings[40] + breakTag
            + strings[25] + strings[114] + strings[40] + newline
            + strings[30] + strings[106] + strings[40] + breakTag
            + strings[25] + strings[94]  + strings[40] + newline
            + strings[30] + strings[89]  + strings[40] + newline
            + strings[30] + strings[87]  + strings[40] + breakTag
            + strings[25] + strings[108] + strings[40] + newline
            + strings[30] + strings[102] + strings[40] + breakTag
            + strings[25] + strings[96]  + strings[40]);
    }

    public void renderSectionI() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[225] + strings[26] + breakTag
            + strings[25] + strings[485] + strings[502] + strings[498] + strings[40] + newline
            + strings[530] + strings[499] + newline
            + strings[530] + strings[514] + newline
            + strings[530] + strings[500] + newline
            + strings[530] + strings[523] + newline
            + strings[530] + strings[533] + newline
            + strings[530] + strings[497] + strings[14] + breakTag
            + strings[5]  + strings[509] + strings[14] + newline
            + strings[82] + strings[520] + strings[14] + newline
            + strings[82] + strings[486] + strings[14] + newline
            + strings[82] + strings[487] + strings[14] + breakTag
            + strings[5]  + strings[494] + strings[14] + newline
            + strings[82] + strings[535] + strings[14] + newline
            + strings[82] + strings[492] + strings[14] + newline
            + strings[82] + strings[538] + strings[14] + breakTag
            + strings[5]  + strings[529] + strings[14] + newline
            + strings[82] + strings[516] + strings[14] + newline
            + strings[82] + strings[526] + strings[14] + newline
            + strings[82] + strings[522] + strings[14] + newline
            + strings[82] + strings[501] + strings[14] + newline
            + strings[82] + strings[506] + strings[14] + breakTag
            + strings[5]  + strings[525] + strings[14] + newline
            + strings[82] + strings[527] + strings[14] + newline
            + strings[82] + strings[493] + strings[14] + newline
            + strings[82] + strings[521] + strings[14] + breakTag
            + strings[5]  + strings[537] + strings[14] + newline
            + strings[82] + strings[539] + strings[14] + breakTag
            + strings[5]  + strings[519] + strings[14] + newline
            + strings[82] + strings[536] + strings[14] + breakTag
            + strings[25] + strings[534] + strings[40] + breakTag
            + strings[25] + strings[505] + strings[40] + newline
            + strings[5]  + strings[531] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[517] + strings[14] + breakTag
            + strings[5]  + strings[511] + strings[14] + breakTag
            + strings[25] + strings[491] + strings[40] + newline
            + strings[38] + strings[518] + strings[490] + strings[495] + strings[488] + strings[14] + breakTag
            + strings[25] + strings[528] + strings[40] + newline
            + strings[38] + strings[496] + strings[510] + strings[14] + breakTag
            + strings[5]  + strings[508] + strings[14] + newline
            + strings[5]  + strings[524] + strings[14] + breakTag
            + strings[25] + strings[507] + strings[40] + newline
            + strings[38] + strings[512] + strings[14] + breakTag
            + strings[25] + strings[504] + strings[40] + newline
            + strings[38] + strings[532] + strings[14] + breakTag
            + strings[25] + strings[513] + strings[489] + strings[40] + breakTag
            + strings[25] + strings[503] + strings[515] + strings[40] + breakTag
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[48] + breakTag
            + strings[48] + breakTag
            + strings[48]);
    }

    public void renderSectionJ() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[243] + strings[26] + breakTag
            + strings[25] + strings[900] + strings[40] + breakTag
            + strings[25] + strings[85]  + strings[40] + newline
            + strings[38] + strings[919] + strings[14] + newline
            + strings[38] + strings[921] + strings[14] + newline
            + strings[38] + strings[894] + strings[14] + breakTag
            + strings[25] + strings[911] + strings[40] + breakTag
            + strings[25] + strings[874] + strings[40] + breakTag
            + strings[25] + strings[871] + strings[40] + breakTag
            + strings[25] + strings[881] + strings[40] + newline
            + strings[38] + strings[878] + strings[14] + breakTag
            + strings[25] + strings[883] + strings[40] + newline
            + strings[38] + strings[875] + strings[14] + newline
            + strings[38] + strings[872] + strings[14] + breakTag
            + strings[25] + strings[933] + strings[40] + breakTag
            + strings[25] + strings[882] + strings[40] + breakTag
            + strings[25] + strings[886] + strings[40] + breakTag
            + strings[25] + strings[896] + strings[40] + breakTag
            + strings[25] + strings[909] + strings[40] + newline
            + strings[38] + strings[885] + strings[14] + newline
            + strings[38] + strings[891] + strings[14] + newline
            + strings[38] + strings[898] + strings[14] + newline
            + strings[38] + strings[923] + strings[14] + newline
            + strings[38] + strings[892] + strings[14] + newline
            + strings[38] + strings[887] + strings[14] + newline
            + strings[38] + strings[893] + strings[14] + newline
            + strings[38] + strings[931] + strings[14] + newline
            + strings[38] + strings[907] + strings[14] + newline
            + strings[38] + strings[879] + strings[14] + newline
            + strings[38] + strings[915] + strings[14] + newline
            + strings[38] + strings[929] + strings[14] + newline
            + strings[38] + strings[934] + strings[14] + breakTag
            + strings[25] + strings[884] + strings[40] + newline
            + strings[38] + strings[924] + strings[14] + newline
            + strings[33] + strings[916] + strings[14] + newline
            + strings[33] + strings[877] + strings[14] + newline
            + strings[33] + strings[930] + strings[14] + breakTag
            + strings[38] + strings[927] + strings[14] + newline
            + strings[33] + strings[917] + strings[14] + newline
            + strings[33] + strings[920] + strings[14] + newline
            + strings[33] + strings[902] + strings[14] + newline
            + strings[33] + strings[904] + strings[14] + newline
            + strings[33] + strings[906] + strings[14] + breakTag
            + strings[38] + strings[497] + strings[14] + newline
            + strings[33] + strings[926] + strings[14] + newline
            + strings[33] + strings[880] + strings[14] + newline
            + strings[33] + strings[918] + strings[14] + newline
            + strings[33] + strings[912] + strings[14] + newline
            + strings[33] + strings[876] + strings[14] + newline
            + strings[33] + strings[928] + strings[14] + newline
            + strings[33] + strings[873] + strings[14] + newline
            + strings[33] + strings[889] + strings[14] + breakTag
            + strings[38] + strings[908] + strings[14] + newline
            + strings[33] + strings[186] + strings[14] + newline
            + strings[33] + strings[895] + strings[14] + newline
            + strings[33] + strings[932] + strings[14] + breakTag
            + strings[25] + strings[925] + strings[40] + newline
            + strings[5]  + strings[910] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[914] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[25] + strings[870] + strings[40] + newline
            + strings[38] + strings[888] + strings[14] + newline
            + strings[38] + strings[897] + strings[14] + newline
            + strings[38] + strings[903] + strings[14] + breakTag
            + strings[25] + strings[890] + strings[40] + newline
            + strings[38] + strings[905] + strings[14] + newline
            + strings[38] + strings[899] + strings[14] + newline
            + strings[38] + strings[901] + strings[14] + breakTag
            + strings[25] + strings[913] + strings[922] + strings[40] + breakTag
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[48] + breakTag
            + strings[48] + breakTag
            + strings[48]);
    }

    public void renderSectionK() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[259] + strings[26] + breakTag
            + strings[25] + strings[700] + strings[40] + breakTag
            + strings[25] + strings[714] + strings[40] + breakTag
            + strings[25] + strings[711] + strings[40] + newline
            + strings[38] + strings[720] + strings[14] + newline
            + strings[38] + strings[705] + strings[14] + newline
            + strings[38] + strings[702] + strings[14] + newline
            + strings[38] + strings[706] + strings[14] + newline
            + strings[38] + strings[715] + strings[14] + newline
            + strings[38] + strings[704] + strings[14] + newline
            + strings[38] + strings[717] + strings[14] + newline
            + strings[38] + strings[707] + strings[14] + newline
            + strings[38] + strings[719] + strings[14] + breakTag
            + strings[25] + strings[710] + strings[40] + newline
            + strings[5]  + strings[713] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[712] + strings[14] + breakTag
            + strings[25] + strings[709] + strings[40] + newline
            + strings[38] + strings[708] + strings[14] + breakTag
            + strings[25] + strings[701] + strings[40] + newline
            + strings[38] + strings[716] + strings[14] + breakTag
            + strings[25] + strings[513] + strings[489] + strings[40] + breakTag
            + strings[25] + strings[718] + strings[703] + strings[40] + breakTag
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[48] + breakTag
            + strings[48] + breakTag
            + strings[48]);
    }

    public void renderSectionL() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[247] + strings[26] + breakTag
            + strings[25] + strings[454] + strings[40] + breakTag
            + strings[25] + strings[451] + strings[40] + breakTag
            + strings[25] + strings[455] + strings[40] + breakTag
            + strings[25] + strings[274] + strings[40] + newline
            + strings[38] + strings[265] + strings[14] + newline
            + strings[38] + strings[264] + strings[14] + breakTag
            + strings[25] + strings[269] + strings[40] + breakTag
            + strings[25] + strings[453] + strings[40] + newline
            + strings[5]  + strings[452] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[450] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14]);
    }

    public void renderSectionM() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[29] + strings[26] + breakTag
            + strings[25] + strings[19] + strings[40] + breakTag
            + strings[25] + strings[13] + strings[40] + breakTag
            + strings[25] + strings[45] + strings[7] + strings[40] + breakTag
            + strings[25] + strings[42] + strings[40] + newline
            + strings[5]  + strings[23] + strings[14] + breakTag
            + strings[25] + strings[4] + strings[40] + newline
            + strings[38] + strings[21] + strings[14] + newline
            + strings[5]  + strings[16] + strings[14] + newline
            + strings[5]  + strings[9] + strings[14] + breakTag
            + strings[25] + strings[12] + strings[40] + newline
            + strings[38] + strings[27] + strings[14] + newline
            + strings[38] + strings[18] + strings[14] + breakTag
            + strings[25] + strings[8] + strings[40] + newline
            + strings[38] + strings[3] + strings[14] + newline
            + strings[33] + strings[39] + strings[14] + newline
            + strings[33] + strings[47] + strings[14] + breakTag
            + strings[38] + strings[1] + strings[14] + newline
            + strings[5]  + strings[10] + strings[14] + newline
            + strings[33] + strings[34] + strings[14] + newline
            + strings[33] + strings[11] + strings[14] + newline
            + strings[33] + strings[17] + strings[14] + breakTag
            + strings[5]  + strings[35] + strings[14] + breakTag
            + strings[38] + strings[41] + strings[14] + newline
            + strings[5]  + strings[46] + strings[14] + breakTag
            + strings[25] + strings[28] + strings[40] + newline
            + strings[30] + strings[32] + strings[40] + breakTag
            + strings[25] + strings[37] + strings[40] + newline
            + strings[30] + strings[32] + strings[40] + breakTag
            + strings[25] + strings[44] + strings[40] + newline
            + strings[30] + strings[31] + strings[40] + breakTag
            + strings[25] + strings[24] + strings[40] + newline
            + strings[30] + strings[15] + strings[40] + breakTag
            + strings[5]  + strings[6] + strings[14] + newline
            + strings[33] + strings[43] + strings[14] + newline
            + strings[33] + strings[0] + strings[14] + breakTag
            + strings[5]  + strings[22] + strings[14] + breakTag
            + strings[25] + strings[36] + strings[40] + breakTag
            + strings[48]);
    }

    public void renderSectionN() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[301] + strings[26] + breakTag
            + strings[25] + strings[286] + strings[40] + breakTag
            + strings[25] + strings[293] + strings[40] + breakTag
            + strings[25] + strings[283] + strings[40] + breakTag
            + strings[25] + strings[308] + strings[40] + newline
            + strings[5]  + strings[307] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[291] + strings[14] + breakTag
            + strings[25] + strings[288] + strings[40] + breakTag
            + strings[25] + strings[303] + strings[40] + breakTag
            + strings[25] + strings[290] + strings[40] + newline
            + strings[38] + strings[284] + strings[14] + newline
            + strings[38] + strings[287] + strings[14] + newline
            + strings[38] + strings[302] + strings[14] + newline
            + strings[38] + strings[306] + strings[14] + newline
            + strings[38] + strings[305] + strings[14] + newline
            + strings[38] + strings[285] + strings[14] + newline
            + strings[38] + strings[300] + strings[14] + newline
            + strings[38] + strings[295] + strings[14] + newline
            + strings[38] + strings[297] + strings[14] + newline
            + strings[38] + strings[280] + strings[14] + newline
            + strings[38] + strings[281] + strings[14] + newline
            + strings[38] + strings[292] + strings[14] + newline
            + strings[38] + strings[304] + strings[14] + newline
            + strings[38] + strings[294] + strings[14] + newline
            + strings[38] + strings[282] + strings[14] + newline
            + strings[38] + strings[298] + strings[14] + newline
            + strings[38] + strings[296] + strings[14] + newline
            + strings[38] + strings[289] + strings[14] + newline
            + strings[38] + strings[299] + strings[14] + breakTag
            + strings[25] + strings[279] + strings[40] + breakTag + strings[48]);
    }
}
