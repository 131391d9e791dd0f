package com.zalsanix;

import java.util.Hashtable;

public class PageWriter {

	TextDisplay display;
	String newline = "\n";
	String breakTag = PageWriter.strings[73];
	StringBuffer buffer;
	int count;
	String query;
	Hashtable entries = new Hashtable<>();
	String command = " ";
	private static final String[] strings;

	public void writeHeader() {
		display.setText(strings[2] + newline + strings[53] + strings[207] + strings[26] + breakTag + strings[25] + strings[211]
				+ strings[40] + breakTag + strings[25] + strings[209] + strings[40] + newline + strings[5] + strings[215]
				+ strings[14] + newline + strings[5] + strings[195] + strings[14] + newline + strings[5] + strings[213]
				+ strings[14] + newline + strings[5] + strings[195] + strings[14] + newline + strings[5] + strings[212]
				+ strings[14] + newline + strings[5] + strings[208] + strings[14] + newline + strings[5] + strings[205]
				+ strings[14] + newline + strings[5] + strings[214] + strings[14] + breakTag + strings[25] + strings[206]
				+ strings[40] + newline + strings[5] + strings[210] + strings[14] + newline + strings[5] + strings[204]
				+ strings[14]);
	}

	public void writeFooter() {
		display.setText(strings[2] + newline + strings[53] + strings[475] + strings[26] + breakTag + strings[25] + strings[795]
				+ strings[40] + newline + strings[5] + strings[790] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[793] + strings[14] + newline + strings[5] + strings[794]
				+ strings[14] + newline + strings[5] + strings[788] + strings[14] + newline + strings[5] + strings[799]
				+ strings[14] + breakTag + strings[25] + strings[789] + strings[40] + newline + strings[5] + strings[210]
				+ strings[14] + newline + strings[5] + strings[791] + strings[14] + breakTag + strings[25] + strings[798]
				+ strings[40] + newline + strings[5] + strings[796] + strings[14] + breakTag + strings[25] + strings[797]
				+ strings[40] + newline + strings[5] + strings[210] + strings[14] + newline + strings[5] + strings[792]
				+ strings[14]);
	}

	public void writeStatus() {
		display.setText(strings[2] + newline + strings[53] + strings[457] + strings[26] + breakTag + strings[25] + strings[832]
				+ strings[40] + newline + strings[5] + strings[830] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[829] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[831] + strings[14]);
	}

	public void writeDetails() {
		display.setText(strings[2] + newline + strings[53] + strings[476] + strings[26] + breakTag + strings[25] + strings[738]
				+ strings[40] + newline + strings[5] + strings[737] + strings[14] + newline + strings[5] + strings[734]
				+ strings[14] + newline + strings[5] + strings[736] + strings[14] + newline + strings[5] + strings[733]
				+ strings[14] + newline + strings[5] + strings[735] + strings[14]);
	}

	public void writeTable() {
		display.setText(strings[2] + newline + strings[53] + strings[123] + strings[26] + breakTag + strings[25] + strings[127]
				+ strings[40] + newline + strings[5] + strings[125] + strings[14] + newline + strings[5] + strings[126]
				+ strings[14] + newline + strings[5] + strings[121] + strings[14] + newline + strings[5] + strings[122]
				+ strings[14] + newline + strings[5] + strings[120] + strings[14] + newline + strings[5] + strings[124]
				+ strings[14] + newline + strings[5] + strings[128] + strings[14]);
	}

	public void writeNotice() {
		display.setText(strings[2] + newline + strings[53] + strings[817] + strings[26] + breakTag + strings[25] + strings[816]
				+ strings[40] + newline + strings[5] + strings[815] + strings[14] + newline + strings[5] + strings[814]
				+ strings[14]);
	}

	public void writeMenu() {
		display.setText(strings[2] + newline + strings[53] + strings[70] + strings[26] + breakTag + strings[25] + strings[56]
				+ strings[40] + newline + strings[5] + strings[69] + strings[14] + newline + strings[68] + strings[57]
				+ strings[14] + newline + strings[68] + strings[59] + strings[14] + newline + strings[68] + strings[60]
				+ strings[14] + newline + strings[68] + strings[65] + strings[14] + newline + strings[68] + strings[66]
				+ strings[14] + breakTag + strings[5] + strings[55] + strings[14] + newline + strings[33] + strings[54]
				+ strings[14] + newline + strings[33] + strings[58] + strings[14] + newline + strings[33] + strings[67]
				+ strings[14] + breakTag + strings[5] + strings[62] + strings[14] + newline + strings[33] + strings[54]
				+ strings[14] + newline + strings[33] + strings[64] + strings[14] + newline + strings[33] + strings[61]
				+ strings[14] + breakTag + strings[25] + strings[63] + strings[40]);
	}

	public void writeSearch() {
		display.setText(strings[2] + newline + strings[53] + strings[464] + strings[26] + breakTag + strings[25] + strings[956]
				+ strings[40] + newline + strings[5] + strings[961] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[955] + strings[14] + breakTag + strings[33] + strings[958]
				+ strings[14] + newline + strings[68] + strings[957] + strings[14] + newline + strings[68] + strings[57]
				+ strings[14] + newline + strings[68] + strings[59] + strings[14] + newline + strings[68] + strings[65]
				+ strings[14] + newline + strings[68] + strings[66] + strings[14] + breakTag + strings[5] + strings[55]
				+ strings[14] + newline + strings[33] + strings[54] + strings[14] + newline + strings[33] + strings[960]
				+ strings[14] + newline + strings[33] + strings[67] + strings[14] + breakTag + strings[5] + strings[62]
				+ strings[14] + newline + strings[33] + strings[54] + strings[14] + newline + strings[33] + strings[960]
				+ strings[14] + newline + strings[33] + strings[61] + strings[14] + breakTag + strings[25] + strings[959]
				+ strings[40]);
	}

	public void writeError() {
		display.setText(strings[2] + newline + strings[53] + strings[459] + strings[26] + breakTag + strings[25] + strings[786]
				+ strings[40] + newline + strings[5] + strings[787] + strings[14] + newline + strings[5] + strings[785]
				+ strings[14] + newline + strings[5] + strings[784] + strings[14] + newline + strings[5] + strings[246]
				+ strings[14]);
	}

	public void writeFooterLinks() {
		display.setText(strings[2] + newline + strings[53] + strings[50] + strings[26] + breakTag + strings[25] + strings[49]
				+ strings[40] + newline + strings[38] + strings[51] + strings[14] + breakTag + strings[25] + strings[52]
				+ strings[40]);
	}

	public void writeList() {
		display.setText(strings[2] + newline + strings[53] + strings[80] + strings[26] + breakTag + strings[25] + strings[83]
				+ strings[40] + newline + strings[5] + strings[78] + strings[14] + newline + strings[82] + strings[79]
				+ strings[14] + newline + strings[5] + strings[84] + strings[14] + newline + strings[82] + strings[76]
				+ strings[14] + newline + strings[5] + strings[75] + strings[14] + newline + strings[5] + strings[81]
				+ strings[14] + breakTag + strings[25] + strings[77] + strings[40]);
	}

	public void writeFormFields() {
		display.setText(strings[2] + newline + strings[53] + strings[460] + strings[26] + breakTag + strings[25] + strings[559]
				+ strings[40] + newline + strings[5] + strings[563] + strings[14] + newline + strings[82] + strings[558]
				+ strings[14] + newline + strings[5] + strings[562] + strings[14] + newline + strings[82] + strings[561]
				+ strings[14] + newline + strings[5] + strings[560] + strings[14] + newline + strings[5] + strings[557]
				+ strings[14]);
	}

	public void writeChart() {
		display.setText(strings[2] + newline + strings[53] + strings[465] + strings[26] + breakTag + strings[25] + strings[744]
				+ strings[40] + breakTag + strings[25] + strings[741] + strings[40] + newline + strings[5] + strings[739]
				+ strings[14] + newline + strings[5] + strings[742] + strings[14] + newline + strings[5] + strings[745]
				+ strings[14] + newline + strings[5] + strings[743] + strings[14] + newline + strings[5] + strings[750]
				+ strings[14] + newline + strings[5] + strings[746] + strings[14] + newline + strings[5] + strings[751]
				+ strings[14] + newline + strings[5] + strings[747] + strings[14] + newline + strings[5] + strings[749]
				+ strings[14] + newline + strings[5] + strings[740] + strings[14] + newline + strings[5] + strings[748]
				+ strings[14]);
	}

	public void writeLegend() {
		display.setText(strings[2] + newline + strings[53] + strings[681] + strings[26] + breakTag + strings[25] + strings[680]
				+ strings[40] + newline + strings[25] + strings[682] + strings[40] + breakTag + strings[25] + strings[679]
				+ strings[40]);
	}

	public void writeLinks() {
		display.setText(strings[2] + newline + strings[53] + strings[461] + strings[26] + breakTag + strings[25] + strings[697]
				+ strings[40] + newline + strings[38] + strings[699] + strings[14] + newline + strings[38] + strings[695]
				+ strings[14] + newline + strings[38] + strings[698] + strings[14] + newline + strings[38] + strings[696]
				+ strings[14] + breakTag + strings[5] + strings[246] + strings[14] + breakTag + strings[48] + breakTag
				+ strings[48] + breakTag + strings[48]);
	}

	public void writeSidebar() {
		display.setText(strings[2] + newline + strings[20] + strings[226] + strings[26] + breakTag + strings[25] + strings[590]
				+ strings[40] + newline + strings[38] + strings[585] + strings[14] + newline + strings[38] + strings[587]
				+ strings[14] + newline + strings[38] + strings[586] + strings[14] + breakTag + strings[25] + strings[589]
				+ strings[40] + newline + strings[5] + strings[588] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[584] + strings[14] + newline + strings[5] + strings[246]
				+ strings[14]);
	}

	public void writeFullReport() {
		// Split into two chains because of the length of the page
		StringBuilder builder = new StringBuilder().append(strings[2]).append(newline).append(strings[20])
				.append(strings[226]).append(strings[26]).append(breakTag).append(strings[53]).append(strings[661])
				.append(newline).append(strings[25]).append(strings[668]).append(strings[40]).append(newline)
				.append(strings[5]).append(strings[625]).append(strings[14]).append(newline).append(strings[5])
				.append(strings[644]).append(strings[14]).append(breakTag).append(strings[30]).append(strings[634])
				.append(strings[40]).append(newline).append(strings[82]).append(strings[632]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[671]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[596]).append(strings[14]).append(newline).append(strings[82])
				.append(strings[627]).append(strings[14]).append(newline).append(strings[82]).append(strings[183])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[650]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[670]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[646]).append(strings[14]).append(newline).append(strings[82])
				.append(strings[614]).append(strings[14]).append(newline).append(strings[82]).append(strings[629])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[622]).append(strings[14])
				.append(breakTag).append(strings[53]).append(strings[613]).append(strings[26]).append(newline)
				.append(strings[25]).append(strings[677]).append(strings[40]).append(newline).append(strings[5])
				.append(strings[665]).append(strings[14]).append(newline).append(strings[5]).append(strings[610])
				.append(strings[653]).append(breakTag).append(strings[30]).append(strings[676]).append(strings[40])
				.append(newline).append(strings[82]).append(strings[632]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[652]).append(strings[14]).append(newline).append(strings[82])
				.append(strings[648]).append(strings[14]).append(newline).append(strings[82]).append(strings[629])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[627]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[622]).append(strings[14]).append(breakTag)
				.append(strings[53]).append(strings[647]).append(strings[26]).append(newline).append(strings[25])
				.append(strings[605]).append(strings[40]).append(newline).append(strings[5]).append(strings[673])
				.append(strings[14]).append(newline).append(strings[5]).append(strings[641]).append(strings[14])
				.append(breakTag).append(strings[30]).append(strings[669]).append(strings[40]).append(newline)
				.append(strings[82]).append(strings[662]).append(strings[14]).append(newline).append(strings[82])
				.append(strings[660]).append(strings[14]).append(breakTag).append(strings[53]).append(strings[623])
				.append(strings[26]).append(newline).append(strings[25]).append(strings[633]).append(strings[40])
				.append(newline).append(strings[5]).append(strings[658]).append(strings[14]).append(newline)
				.append(strings[5]).append(strings[619]).append(strings[14]).append(breakTag).append(strings[30])
				.append(strings[651]).append(strings[40]).append(newline).append(strings[82]).append(strings[626])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[627]).append(strings[14])
				.append(breakTag).append(strings[53]).append(strings[597]).append(strings[26]).append(newline)
				.append(strings[25]).append(strings[620]).append(strings[40]).append(newline).append(strings[5])
				.append(strings[638]).append(strings[14]).append(newline).append(strings[5]).append(strings[663])
				.append(strings[14]).append(breakTag).append(strings[30]).append(strings[645]).append(strings[40])
				.append(newline).append(strings[82]).append(strings[603]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[627]).append(strings[14]).append(breakTag).append(strings[53])
				.append(strings[631]).append(strings[26]).append(newline).append(strings[25]).append(strings[655])
				.append(strings[40]).append(newline).append(strings[5]).append(strings[675]).append(strings[14])
				.append(newline).append(strings[5]).append(strings[601]).append(strings[14]).append(breakTag)
				.append(strings[30]).append(strings[667]).append(strings[40]).append(newline).append(strings[82])
				.append(strings[649]).append(strings[14]).append(newline).append(strings[82]).append(strings[659])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[608]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[627]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[629]).append(strings[14]).append(breakTag).append(strings[53])
				.append(strings[599]).append(strings[26]).append(newline).append(strings[25]).append(strings[604])
				.append(strings[40]).append(newline).append(strings[5]).append(strings[618]).append(strings[14])
				.append(newline).append(strings[5]).append(strings[636]).append(strings[14]).append(breakTag)
				.append(strings[30]).append(strings[621]).append(strings[40]).append(newline).append(strings[82])
				.append(strings[678]).append(strings[14]).append(newline).append(strings[82]).append(strings[606])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[627]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[612]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[629]).append(strings[14]).append(breakTag).append(strings[53])
				.append(strings[640]).append(strings[26]).append(newline).append(strings[25]).append(strings[657])
				.append(strings[40]).append(newline).append(strings[5]).append(strings[654]).append(strings[14])
				.append(newline).append(strings[5]).append(strings[642]).append(strings[14]).append(breakTag)
				.append(strings[30]).append(strings[643]).append(strings[40]).append(newline).append(strings[82])
				.append(strings[659]).append(strings[14]).append(newline).append(strings[82]).append(strings[678])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[612]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[629]).append(strings[14]).append(breakTag)
				.append(strings[639]).append(newline).append(strings[25]).append(strings[664]).append(strings[40])
				.append(newline).append(strings[5]).append(strings[624]).append(strings[14]).append(newline)
				.append(strings[5]).append(strings[635]).append(strings[14]).append(breakTag).append(strings[30])
				.append(strings[607]).append(strings[40]).append(newline).append(strings[82]).append(strings[659])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[678]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[612]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[629]).append(strings[14]).append(breakTag).append(strings[53])
				.append(strings[666]).append(strings[26]).append(newline).append(strings[25]).append(strings[615])
				.append(strings[40]).append(newline).append(strings[5]).append(strings[672]).append(strings[14])
				.append(newline).append(strings[5]).append(strings[602]).append(strings[14]).append(breakTag)
				.append(strings[30]).append(strings[598]).append(strings[40]).append(newline).append(strings[82])
				.append(strings[659]).append(strings[14]).append(newline).append(strings[82]).append(strings[612])
				.append(strings[14]).append(breakTag).append(strings[53]).append(strings[609]).append(strings[26])
				.append(newline).append(strings[25]).append(strings[595]).append(strings[40]).append(newline);
		display.setText(builder.append(strings[5]).append(strings[637]).append(strings[14]).append(newline)
				.append(strings[5]).append(strings[617]).append(strings[14]).append(newline).append(strings[30])
				.append(strings[600]).append(strings[40]).append(newline).append(strings[82]).append(strings[628])
				.append(strings[14]).append(breakTag).append(strings[53]).append(strings[630]).append(strings[26])
				.append(newline).append(strings[25]).append(strings[674]).append(strings[40]).append(newline)
				.append(strings[5]).append(strings[656]).append(strings[14]).append(newline).append(strings[5])
				.append(strings[616]).append(strings[14]).append(breakTag).append(strings[30]).append(strings[611])
				.append(strings[40]).append(newline).append(strings[82]).append(strings[596]).append(strings[14])
				.append(newline).append(strings[5]).append(" ").append(strings[14]).append(newline).append(strings[5])
				.append(" ").append(strings[14]).append(newline).append(strings[5]).append(" ").append(strings[14])
				.toString());
	}

	public void writeAbout() {
		display.setText(strings[2] + newline + strings[20] + strings[199] + strings[26] + breakTag + strings[25] + strings[180]
				+ strings[40] + newline + strings[38] + strings[183] + strings[14] + newline + strings[38] + strings[201]
				+ strings[14] + newline + strings[38] + strings[197] + strings[14] + newline + strings[38] + strings[184]
				+ strings[14] + newline + strings[38] + strings[192] + strings[14] + newline + strings[38] + strings[202]
				+ strings[14] + newline + strings[38] + strings[178] + strings[14] + newline + strings[38] + strings[194]
				+ strings[14] + newline + strings[38] + strings[193] + strings[14] + breakTag + strings[25] + strings[185]
				+ strings[40] + newline + strings[198] + strings[196] + strings[14] + newline + strings[198] + strings[176]
				+ strings[14] + newline + strings[198] + strings[190] + strings[14] + breakTag + strings[25] + strings[177]
				+ strings[40] + newline + strings[5] + strings[175] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[200] + strings[14] + breakTag + strings[25] + strings[187]
				+ strings[40] + newline + strings[5] + strings[191] + strings[14] + newline + strings[5] + strings[188]
				+ strings[14] + newline + strings[33] + strings[186] + strings[14] + newline + strings[33] + strings[179]
				+ strings[14] + newline + strings[33] + strings[174] + strings[14] + breakTag + strings[25] + strings[181]
				+ strings[40] + newline + strings[5] + strings[182] + strings[14] + newline + strings[5] + strings[189]
				+ strings[14] + newline + strings[5] + strings[203] + strings[14] + newline + strings[33] + strings[186]
				+ strings[14] + newline + strings[33] + strings[179] + strings[14] + newline + strings[33] + strings[174]
				+ strings[14] + newline + strings[5] + " " + strings[14] + newline + strings[5] + " " + strings[14]
				+ newline + strings[5] + " " + strings[14]);
	}

	public void writeContact() {
		display.setText(strings[2] + newline + strings[20] + strings[253] + strings[26] + breakTag + strings[25] + strings[337]
				+ strings[40] + newline + strings[38] + strings[341] + strings[14] + newline + strings[5] + strings[347]
				+ strings[14] + newline + strings[5] + strings[338] + strings[14] + newline + strings[5] + strings[345]
				+ strings[14] + newline + strings[38] + strings[344] + strings[14] + newline + strings[38] + strings[339]
				+ strings[14] + newline + strings[38] + strings[346] + strings[14] + newline + strings[38] + strings[342]
				+ strings[14] + newline + strings[38] + strings[334] + strings[14] + newline + strings[38] + strings[350]
				+ strings[14] + breakTag + strings[25] + strings[349] + strings[40] + newline + strings[5] + strings[336]
				+ strings[14] + newline + strings[5] + strings[195] + strings[14] + newline + strings[5] + strings[351]
				+ strings[14] + breakTag + strings[25] + strings[333] + strings[343] + strings[340] + strings[40]
				+ breakTag + strings[25] + strings[348] + strings[335] + strings[40] + breakTag + strings[5] + strings[246]
				+ strings[14] + breakTag + strings[48] + breakTag + strings[48] + breakTag + strings[48]);
	}

	public void writeHelp() {
		display.setText(strings[2] + newline + strings[20] + strings[252] + strings[26] + breakTag + strings[25] + strings[952]
				+ strings[40] + newline + strings[38] + strings[948] + strings[14] + newline + strings[38] + strings[946]
				+ strings[14] + newline + strings[38] + strings[945] + strings[14] + newline + strings[38] + strings[953]
				+ strings[14] + newline + strings[38] + strings[944] + strings[14] + newline + strings[38] + strings[954]
				+ strings[14] + newline + strings[38] + strings[951] + strings[14] + breakTag + strings[25] + strings[950]
				+ strings[40] + newline + strings[5] + strings[949] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[947] + strings[14] + newline + strings[5] + strings[246]
				+ strings[14]);
	}

	public void writeTerms() {
		display.setText(strings[2] + newline + strings[20] + strings[250] + strings[26] + breakTag + strings[25] + strings[357]
				+ strings[40] + newline + strings[5] + strings[358] + strings[14] + newline + strings[68] + strings[353]
				+ strings[14] + newline + strings[68] + strings[354] + strings[14] + breakTag + strings[5] + strings[362]
				+ strings[14] + newline + strings[68] + strings[359] + strings[14] + breakTag + strings[68] + strings[352]
				+ strings[14] + breakTag + strings[5] + strings[356] + strings[14] + newline + strings[82] + strings[196]
				+ strings[14] + newline + strings[82] + strings[176] + strings[14] + newline + strings[82] + strings[190]
				+ strings[14] + breakTag + strings[25] + strings[355] + strings[40] + newline + strings[5] + strings[360]
				+ strings[14] + newline + strings[5] + strings[195] + strings[14] + newline + strings[5] + strings[361]
				+ strings[14] + newline + strings[5] + strings[246] + strings[14]);
	}

	public void writeLicense() {
		display.setText(strings[2] + newline + strings[20] + strings[241] + strings[26] + breakTag + strings[25] + strings[819]
				+ strings[40] + newline + strings[38] + strings[826] + strings[14] + newline + strings[38] + strings[818]
				+ strings[14] + newline + strings[38] + strings[823] + strings[14] + newline + strings[38] + strings[827]
				+ strings[14] + newline + strings[38] + strings[820] + strings[14] + newline + strings[38] + strings[821]
				+ strings[14] + newline + strings[38] + strings[825] + strings[14] + breakTag + strings[25] + strings[828]
				+ strings[40] + newline + strings[5] + strings[822] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[824] + strings[14] + newline + strings[5] + strings[246]
				+ strings[14]);
	}
}
